/*
 * Builds LiveViewModel through ViewModelProvider on a launched activity, so the app's own DI
 * supplies its repository. It checks that an OpenCategory event fills visibleChannels from the
 * server. The test is skipped, not failed, where ObjectBox's native library can't load. Afterwards
 * the activities are closed, and the app's BoxStore is closed too if the view model was made.
 */
package com.cyleto.ui.live_v2

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.live.LiveRepositoryTest
import app.ui.dispatch.DispatchEvent
import com.cyleto.zmtv.App
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import di.ApplicationComponent
import model.ChannelGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live screen's view model, made by the app's own DI, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LiveViewModelTest : WithServer() {

    /**
     * This flag is set once the view model exists. Only then does closeStore close the BoxStore.
     */
    private var opened = false

    @Before
    fun needsObjectBox() {
        val error = LiveRepositoryTest.objectBoxError
        // When objectBoxError is not null, assumeTrue marks the test as skipped with this message,
        // which names the OS, the architecture and the error.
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
    fun choosingACategoryLoadsItsChannels() {
        val activity = TestHost.launch()
        val viewModel = ViewModelProvider(activity)[LiveViewModel::class.java]
        opened = true
        // The group has id 1, and its name is a full URL on the server that selects group 1.
        val group = ChannelGroup(1, "${server.baseUrl()}api/?target=channels&group=1")
        viewModel.handleEvent(DispatchEvent.OpenCategory(group, 1))
        TestHost.awaitUntil { viewModel.visibleChannels.value.isNotEmpty() }
        // selectedCategoryState pairs the group with the index that was passed to OpenCategory.
        assertEquals(group to 1, viewModel.selectedCategoryState.value)
        // The channels arrive in the server's order, identified by channelId.
        assertEquals(listOf(1, 2, 3, 4), viewModel.visibleChannels.value.map { it.channelId })
    }
}
