/*
 * Shows a channel-number entry dialog with a five-second countdown. Each run of showSkippingDialog
 * cancels the previous countdown and appends pendingDigit to typedNumber. It then looks the number
 * up as a 1-based position in liveViewModel.visibleChannels and displays the number with the
 * channel name. When the countdown ends, commitSelection passes the channel and its 0-based index
 * to onChannelSwitch, and the dialog clears its state and dismisses.
 */
package app.codeinput

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import com.cyleto.ui.live_v2.LiveViewModel
import com.tv.zaiko.R
import databinding.ChannelSkipperBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import channel.ChannelItem

class ChannelSkipperDialog(
    val coroutineScope: CoroutineScope,
    val liveViewModel: LiveViewModel,
    val onChannelSwitch: (ChannelItem, Int) -> Unit
) : BaseDialogFragment() {

    lateinit var binding: ChannelSkipperBinding
    var selectedChannel: ChannelItem? = null
    var typedNumber = ""
    var channelName = ""
    var pendingDigit: String = ""
    var skipJob: Job? = null
    var animateJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChannelSkipperBinding.inflate(inflater, container, false)
        binding.root.isFocusable = true
        binding.root.requestFocus()
        // The listener gets this dialog, so key handling can reach its fields and methods.
        binding.root.setOnKeyListener(KeyboardKeyListener(this))
        return binding.root
    }

    override fun onViewCreated(view: View) {
        showSkippingDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling both jobs keeps a pending commit or progress update from running after the
        // dialog has closed.
        skipJob?.cancel()
        animateJob?.cancel()
        resetState()
    }

    /**
     * Numbers are 1-based: with 30 visible channels, 1 through 30 pass and 0 or 31 fail.
     */
    fun isValidChannelNumber(channelNumber: Int): Boolean {
        return channelNumber > 0 && channelNumber <= liveViewModel.visibleChannels.value.size
    }

    fun commitSelection() {
        // Enter before any digit: nothing typed, nothing to commit.
        val channelNumber = typedNumber.toIntOrNull() ?: return
        if (selectedChannel != null && isValidChannelNumber(channelNumber)) {
            // The 1-based typed number becomes the 0-based index passed along with the channel.
            onChannelSwitch(selectedChannel!!, channelNumber - 1)
        }
    }

    fun showSkippingDialog() {
        skipJob?.cancel()
        // Relaunching after cancel restarts the five-second wait, so only the latest entry's
        // countdown reaches the commit.
        skipJob = coroutineScope.launch {
            // A dialog opened with no digit shows only the countdown.
            val digit = pendingDigit.toIntOrNull()
            // At most four digits are collected
            if (digit != null && typedNumber.length < 4) {
                typedNumber += digit.toString()
                val channelNumber = typedNumber.toInt()

                val channel = if (isValidChannelNumber(channelNumber)) {
                    // For typed digits 1 then 2, typedNumber is 12 and position 11 is read when at
                    // least 12 channels are visible.
                    liveViewModel.visibleChannels.value[channelNumber - 1].also { selectedChannel = it }
                } else {
                    null
                }
                channelName = channel?.name ?: getString(R.string.channel_not_found)
                binding.skipNumberText.text = typedNumber
                binding.skipChannelName.text = channelName
            }

            animateJob?.cancel()
            // 101 steps of 50 ms take about five seconds, matching the commit delay below.
            animateJob = coroutineScope.launch {
                (0..100).forEach { i ->
                    withContext(Dispatchers.Main) {
                        binding.skipProgressIndicator.progress = i
                    }
                    delay(50)
                }
            }
            // Commit once no further digit restarts this job within five seconds
            delay(5000)
            commitSelection()
            resetState()
            dismiss()
        }
    }


    // The name LiveEventsHandler uses.
    fun showDialog(fragmentManager: FragmentManager) = open(fragmentManager)

    /**
     * Clearing the views needs binding, so this may only run after onCreateView has inflated it.
     */
    fun resetState() {
        typedNumber = ""
        selectedChannel = null
        channelName = ""
        pendingDigit = ""
        binding.skipNumberText.text = ""
        binding.skipChannelName.text = ""
    }
}
