package app.codeinput

import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.live.LiveRepositoryTest
import com.cyleto.ui.live_v2.LiveViewModel
import com.cyleto.zmtv.App
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import di.ApplicationComponent
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The digit dialog: opened with no digit, Enter closes it without choosing a channel. */
@RunWith(RobolectricTestRunner::class)
class ChannelSkipperDialogTest : WithServer() {

    private var opened = false

    @Before
    fun needsObjectBox() {
        val error = LiveRepositoryTest.objectBoxError
        assumeTrue("ObjectBox's native library can't load on ${System.getProperty("os.name")} " +
                "${System.getProperty("os.arch")} (served for Linux x86_64 only): $error", error == null)
    }

    @After
    fun closeStore() {
        TestHost.closeActivities()
        if (opened) (ApplicationProvider.getApplicationContext<App>().generatedComponent() as ApplicationComponent)
            .boxStoreProvider.get().close()
    }

    @Test
    fun enterBeforeAnyDigitClosesWithoutChoosing() {
        val activity = TestHost.launch()
        val viewModel = ViewModelProvider(activity)[LiveViewModel::class.java]
        opened = true
        var chosen = false
        val dialog = ChannelSkipperDialog(activity.lifecycleScope, viewModel) { _, _ -> chosen = true }
        dialog.showDialog(activity.supportFragmentManager)
        TestHost.awaitUntil { dialog.view != null }
        KeyboardKeyListener(dialog).onKey(dialog.requireView(), KeyEvent.KEYCODE_ENTER,
                KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        TestHost.awaitUntil { !dialog.isAdded }
        assertFalse(chosen)
    }
}
