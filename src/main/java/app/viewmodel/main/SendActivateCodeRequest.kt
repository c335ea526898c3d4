/*
 * Redeems an activation code and reports progress to the given collector as UiState values. It
 * emits loading first. It then hashes the encrypted client value, code, token and user agent,
 * adding the encrypted phone and auth key when present, and hands the query URL and fetcher to the
 * response helper. A result with a next step triggers a constrained resend followed by Success;
 * otherwise an ErrorState is emitted.
 */
package app.viewmodel.main

import app.config.AppConfig
import app.config.AppConstants
import app.ui.state.UiState
import com.cyleto.common.security.hashing.HashGenerator
import com.cyleto.ui.viewmodels.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class SendActivateCodeRequest(
    private val model: MainViewModel,
    private val phone: String,
    private val code: String
) {
    suspend operator fun invoke(flow: FlowCollector<UiState>) {
        flow.emit(UiState.LoadingState)
        val userAgent = AppConfig.userAgent
        val cryptKey = CryptoHolder.get().encrypt(AppConstants.clientValue)
        val sessionId = AppConfig.sessionId
        // Falls back to the session id when no token is stored.
        val token = (model.dataStore.getToken() ?: sessionId)
        val authKey = model.authKeyStore.decrypt()
        val cryptPhone = CryptoHolder.get().encrypt(phone)
        // Hash input order is crypt key, code, token, user agent, then phone and auth key only
        // when non-empty; changing the order changes the hash.
        var hash = "$cryptKey$code$token$userAgent"
        if (cryptPhone.isNotEmpty()) {
            hash = hash + cryptPhone
        }
        if (!authKey.isNullOrEmpty()) {
            hash = hash + authKey
        }
        hash = HashGenerator.hash(hash)
        val url = model.responseHelper.createUrlQueries(
            activationCode = code,
            model = userAgent,
            deviceId = sessionId,
            hash = hash,
            key = authKey,
            qr = null,
            target = "redeem",
            token = token,
            macAddress = AppConfig.macAddress
        )
        model.responseHelper.loopThroughLinks(::fetcher, url, {
            // An empty or null nextStep means failure, and error must then be non-null or the !!
            // throws.
            if (it.nextStep.isNullOrEmpty()) flow.emit(UiState.ErrorState(it.error!!))
            else {
                model.resendRequestWithNewConstraints(it)
                flow.emit(UiState.Success())
            }
        }) {
            // The value passed to this trailing lambda is emitted as an ErrorState.
            flow.emit(UiState.ErrorState(it))
        }
    }

    private suspend fun fetcher(key: String) = model.repository.getResponse(key)

}
