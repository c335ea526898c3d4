/*
 * Checks LiveViewModel's channel stepping on a three-channel FixedChannels list. PreviousChannel
 * from index 0 wraps to 2, NextChannel from 2 wraps to 0, and steps inside the range move by one.
 * Each step is read from channelIndexState, and the chosen channel from the first element of
 * pendingChannelState.
 */
package com.cyleto.ui.live_v2

import android.os.Looper
import app.ui.dispatch.DispatchEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Channel up and down (DispatchEvent PreviousChannel / NextChannel) go to the previous and next channel, wrapping. */
@RunWith(RobolectricTestRunner::class)
class ZapTest {

    @Test
    fun upAndDownWrapAround() {
        val viewModel = FixedChannels.viewModel(3)
        // The view model loads on Dispatchers.Main. Idling the main looper for a second lets that
        // load publish visibleChannels before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val channels = viewModel.visibleChannels.value
        assertEquals(3, channels.size)

        // Starts from index 0, so the first PreviousChannel must wrap around.
        viewModel.selectChannel(channels[0], 0, false)
        viewModel.handleEvent(DispatchEvent.PreviousChannel.INSTANCE)
        assertEquals(2, viewModel.channelIndexState.value)
        assertEquals(channels[2], viewModel.pendingChannelState.value.first)

        viewModel.handleEvent(DispatchEvent.NextChannel.INSTANCE)
        assertEquals(0, viewModel.channelIndexState.value)
        assertEquals(channels[0], viewModel.pendingChannelState.value.first)

        // Next from 0 goes to 1 and Previous from 1 returns to 0, both without wrapping.
        viewModel.handleEvent(DispatchEvent.NextChannel.INSTANCE)
        assertEquals(1, viewModel.channelIndexState.value)
        viewModel.handleEvent(DispatchEvent.PreviousChannel.INSTANCE)
        assertEquals(0, viewModel.channelIndexState.value)
    }
}
