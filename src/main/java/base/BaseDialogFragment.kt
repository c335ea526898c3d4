package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A full-screen dialog that opens on a fragment manager and closes by [dismiss]. */
abstract class BaseDialogFragment : DialogFragment() {

    fun open(fragmentManager: FragmentManager) {
        // Showing an instance that is already added would throw. The tag is the class's simple
        // name.
        if (!isAdded) show(fragmentManager, javaClass.simpleName)
    }

    /** The live menu's name for [open]. */
    fun show(fragmentManager: FragmentManager) = open(fragmentManager)

    /**
     * fromOnDismiss is not read.
     */
    fun dismiss(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is made, so the full-screen style applies to it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    /**
     * Final, so subclasses override onViewCreated(view) and the super call always runs first.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {}
}
