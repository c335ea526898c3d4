package sort

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import com.cyleto.ui.live_v2.LiveViewModel

/** The menu's CHANGE_ORDER dialog (the order options are not in the sources yet). */
class SortOptionAdapter(private val liveViewModel: LiveViewModel) : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).create()
}
