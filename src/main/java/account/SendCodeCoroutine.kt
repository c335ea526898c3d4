package account

import com.cyleto.ui.account.AccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class SendCodeCoroutine(
    private val fragment: AccountFragment,
    private val activationCode: String,
) {

    /**
     * Decrypts the stored account name and activates with it, or with null when none is stored.
     */
    suspend fun run() {

        val keyLoginPrefs = fragment.keyLoginPrefs
        val accountName = keyLoginPrefs.decrypt()
        // A null or empty decrypted name is sent as null rather than an empty string.
        if (accountName.isNullOrEmpty()) {
            fragment.viewModel.activate(activationCode = activationCode, encryptedAccountName = null)
                .collectLatest { state ->
                    withContext(Dispatchers.Main) {
                        // collectLatest cancels this block when a newer state arrives, so a
                        // pending delayed update is dropped in favour of the newest state.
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
