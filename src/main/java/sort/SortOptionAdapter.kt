/*
 * Asks for a number in a dialog and sends it to the live view model as a zero-based MoveChannel
 * position, then closes the dialog.
 */
package sort

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.ui.dispatch.DispatchEvent
import base.BaseDialogFragment
import com.cyleto.ui.live_v2.LiveViewModel
import com.tv.zaiko.R

/** The menu's CHANGE_ORDER dialog: the current channel's new position (from 1), sent as MoveChannel. */
class SortOptionAdapter(private val liveViewModel: LiveViewModel) : BaseDialogFragment() {
    private var position: EditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_order, null, false)
        position = view.findViewById(R.id.orderPosition)
        view.findViewById<View>(R.id.orderButton).setOnClickListener { onOptionSelected() }
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }

    fun onOptionSelected() {
        // The typed number counts from 1, so typing 3 sends 2. Empty or non-numeric text falls
        // back to 0, so -1 is sent.
        liveViewModel.handleEvent(DispatchEvent.MoveChannel((position?.text.toString().toIntOrNull() ?: 0) - 1))
        dismiss(false, false)
    }
}
