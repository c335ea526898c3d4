package listeners

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cyleto.ui.viewmodels.main.MainViewModel

/** The newer-version dialog's Ok ([kind] 1): the activity's session downloads the offered version. */
class ContextClickListener(private val context: Context, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) {
            // Other kinds do nothing. The context must be a ViewModelStoreOwner or the cast
            // throws, and the existing activity-scoped view model is reused.
            ViewModelProvider(context as ViewModelStoreOwner)[MainViewModel::class.java].downloadUpdate()
        }
    }
}
