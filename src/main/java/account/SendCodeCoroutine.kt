/*
 * Reads the stored account name, asks the fragment's view model to activate the given code and
 * shows each emitted UI state on the main thread through UpdateResponseCollector. The class is
 * itself a suspend block that takes a CoroutineScope, so it can be launched directly, and invoke
 * only hands off to run.
 */
package account

import com.cyleto.ui.account.AccountFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class SendCodeCoroutine(
    private val fragment: AccountFragment,
    private val activationCode: String,
    // The launch block shape of the compiled coroutine: its completion, unused here.
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    /** Runs as a coroutine block, e.g. on the fragment's lifecycle scope. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        val accountName = fragment.keyLoginPrefs.decrypt()
        // A null or empty decrypted name is sent as a null encryptedAccountName, so an empty
        // string never reaches activate.
        if (accountName.isNullOrEmpty()) {
            fragment.viewModel.activate(activationCode = activationCode, encryptedAccountName = null)
                .collectLatest { state ->
                    withContext(Dispatchers.Main) {
                        // collectLatest cancels this update when a newer state arrives, so a
                        // Success that comes during an Error's 500 ms delay means the Error text
                        // is never shown.
                        UpdateResponseCollector(fragment, state).collect()
                    }
                }
        } else {
            fragment.viewModel
                .activate(activationCode = activationCode, encryptedAccountName = accountName)
                .collectLatest { state ->
                    withContext(Dispatchers.Main) {
                        UpdateResponseCollector(fragment, state).collect()
                    }
                }
        }
    }
}
