/*
 * Drives ChannelUIHelper through LiveViewModel.selectChannel and checks two outcomes: the server's
 * log of stream requests, and the error text on the inflated FragmentLiveBinding. Channels are
 * built from RemoteChannel objects and handed straight to the view model. Its repository is a
 * dynamic Proxy that returns an empty list from every List-returning method and null from every
 * other method, so nothing is read from a store. The steps run in a fixed order: launch the
 * activity, build the helper, select a channel, wait, and finally release the helper's player
 * before close() finishes the activities.
 */
package app.livechannels

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding
import app.keyboard.remote.KeyboardRemoteSource
import com.bumptech.glide.Glide
import com.cyleto.data.remote.model.live.RemoteChannel
import com.cyleto.data.remote.model.live.asDomainModel
import com.cyleto.ui.live_v2.LiveViewModel
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** Choosing a channel plays its signed stream from the stand-in server; an unknown stream shows its code. */
@RunWith(RobolectricTestRunner::class)
class ChannelUIHelperTest : WithServer() {

    @After
    fun close() = TestHost.closeActivities()

    @Test
    fun aChosenChannelPlaysItsSignedStreamAndAnUnknownOneShowsE14() {
        val activity = TestHost.launch()
        // A repository that answers nothing: the channels here are chosen directly, without ObjectBox.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KeyboardRemoteSource::class.java)) { _, m, _ ->
            if (m.returnType == List::class.java) emptyList<Any>() else null
        } as KeyboardRemoteSource
        // FixedChannels.viewModel provides Dispatchers.Main, whereas this lambda gives the view
        // model Dispatchers.Default for its work.
        val liveViewModel = LiveViewModel(repository) { Dispatchers.Default }
        val mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        val binding = FragmentLiveBinding.inflate(activity.layoutInflater, null, false)
        // The helper collects with activity.lifecycle and activity.lifecycleScope, so its
        // reactions run only while the launched activity lives. Both lambdas passed to
        // ChannelActions ignore their two arguments.
        val helper = ChannelUIHelper(
            liveViewModel, mainViewModel, binding, activity.lifecycle, activity.lifecycleScope,
            mainViewModel.keyLoginPrefs,
            ChannelActions(Glide.with(activity), liveViewModel, { _, _ -> }, { _, _ -> }),
        )

        // The prefix is encrypted with the server's own crypto, so the app must decrypt it and
        // join it to baseUrl. For example, .../live/ plus sport1.m3u8 gives the path
        // /live/sport1.m3u8 that is awaited below. asDomainModel(1) places the channel in group 1.
        fun channel(id: Long, prefix: String) = RemoteChannel(
            id = id, name = "Channel $id", baseUrl = server.baseUrl() + "live/",
            encryptedPrefix = server.crypto().encrypt(prefix),
        ).asDomainModel(1)

        liveViewModel.selectChannel(channel(101, "sport1.m3u8"), 0, false)
        TestHost.awaitUntil { server.streamRequests().any { it["path"] == "/live/sport1.m3u8" } }
        // last() picks the newest matching entry, in case the stream was asked for more than once
        // before the wait ended.
        val request = server.streamRequests().last { it["path"] == "/live/sport1.m3u8" }
        // A status of 200 means the server accepted the signed stream request. The log entry's
        // count field is expected to be 0.
        assertEquals("200", request["status"])
        assertEquals("0", request["count"])

        // The server has no stream for this prefix, so instead of playback the binding's error
        // text must become visible.
        liveViewModel.selectChannel(channel(102, "none"), 1, false)
        TestHost.awaitUntil { binding.errorText.visibility == View.VISIBLE }
        assertEquals("E14", binding.errorText.text.toString())
        // Releases the player that the helper created, so it does not keep running after the test.
        helper.getPlayerWrapper().releasePlayer()
    }
}
