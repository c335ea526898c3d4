package activecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.account.dialog.DelayEditTextFocus
import app.account.dialog.SendCodeBack
import base.BaseDialogFragment
import databinding.DialogActiveCodeBinding
import kotlinx.coroutines.launch

/**
 * The account screen's code-entry dialog: takes an active code and hands it to [callback], which
 * starts the activation; the code goes on as typed.
 */
class AccountActivationDialog(private val callback: (String) -> Unit) : BaseDialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogActiveCodeBinding

    val codeInput: EditText
        get() = binding.inputView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogActiveCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        viewLifecycleOwner.lifecycleScope.launch { DelayEditTextFocus(this@AccountActivationDialog)() }
        binding.sendCode.setOnClickListener {
            val code = codeInput.text.toString()
            // The button and input are disabled before the coroutine starts, so a second press
            // cannot send the code again.
            updateLoading(loading = true, isKeyInput = true)
            viewLifecycleOwner.lifecycleScope.launch {
                SendCodeBack(this@AccountActivationDialog, code)()
                // Runs only after SendCodeBack returns, and not at all if the view's scope is
                // cancelled first.
                callback(code)
                dismiss(false, false)
            }
        }
    }

    /** Shows or hides the progress; while loading, the input and the button are off. */
    fun updateLoading(loading: Boolean, isKeyInput: Boolean) {
        binding.codeProgress.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        binding.sendCode.isEnabled = !loading
        codeInput.isEnabled = !loading
        // Typing goes on in the input once loading ends, unless the code was set by the program.
        if (!loading && isKeyInput) codeInput.requestFocus()
    }
}
