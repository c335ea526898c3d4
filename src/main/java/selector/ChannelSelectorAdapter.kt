/*
 * Lists the names of the live view model's visible channels in a dialog, and a tap hands on the
 * channel at the tapped index.
 */
package selector

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import channel.ChannelItem
import com.cyleto.ui.live_v2.LiveViewModel

/** The menu's SEARCH dialog: lists the visible channels; a pick goes to [onChannelPicked]. */
class ChannelSelectorAdapter(
    private val liveViewModel: LiveViewModel,
    private val onChannelPicked: (ChannelItem) -> Unit,
) : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // One snapshot serves both the names and the tap lookup, so the tapped index always
        // matches a channel. Later changes to the visible channels do not show here.
        val channels = liveViewModel.visibleChannels.value
        return AlertDialog.Builder(requireContext())
            .setItems(channels.map { it.name }.toTypedArray()) { _, which -> onChannelPicked(channels[which]) }
            .create()
    }
}
