package com.cyleto.ui.viewmodels.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.config.AppConstants
import datastore.DataStore
import app.hostupdate.HostUpdateHelper
import app.remote.RemoteApi
import app.security.keystore.EncryptedPreferenceStore
import app.ui.state.UiState
import app.viewmodel.main.CryptoHolder
import app.viewmodel.main.RequestResult
import app.viewmodel.main.ResendRequestWithConstraints
import app.viewmodel.main.ResponseStateDetails
import app.viewmodel.main.ResponseStateReset
import app.viewmodel.main.ResponseStateUpdate
import app.viewmodel.main.SendActivateCodeRequest
import com.cyleto.common.security.hashing.HashGenerator
import errors.ErrorType
import events.MainAction
import events.MainEvent
import home.HomeScreenData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import splashstate.SplashState
import splashstate.SplashStatus

/**
 * The app's session: logs the device in against the server, keeps what the login brought, and
 * activates the device with a code.
 */
class MainViewModel(
    val repository: RemoteApi,
    val dataStore: DataStore,
    val keyLoginPrefs: EncryptedPreferenceStore,
    val authKeyStore: EncryptedPreferenceStore,
    val responseHelper: HostUpdateHelper
) : ViewModel() {

    /** The start's states as they happen: a screen that starts observing sees only later ones. */
    private val mutableMainState = MutableSharedFlow<SplashState>(extraBufferCapacity = 8)
    val mainState: SharedFlow<SplashState> = mutableMainState
    private var homeData = HomeScreenData(null, null)

    private fun setStatus(status: SplashStatus) {
        mutableMainState.tryEmit(SplashState(status, homeData))
    }

    /** The last answer of the server. */
    val uiState = MutableStateFlow(MainUiState(RequestResult()))

    data class MainUiState(val content: RequestResult) {
        /** The answer, as the series home names it. */
        val config: RequestResult get() = content
    }

    /** [uiState] and [loading], as the series home names them. */
    val uiStateView: StateFlow<MainUiState> get() = uiState
    val loadingView: StateFlow<Pair<Boolean, Boolean>> get() = loading

    /** Whether the movie and the series home should (re)load their rows: set by each login, cleared as they ask. */
    val loading = MutableStateFlow(false to false)

    fun handleEvent(event: MainEvent) {
        when (event) {
            MainEvent.Login, MainEvent.Refresh -> viewModelScope.launch { refreshResponse() }
            MainEvent.RefreshLogin -> viewModelScope.launch { ResendRequestWithConstraints(this@MainViewModel, uiState.value.content)() }
            is MainEvent.ShowError -> setStatus(SplashStatus.Failed(event.type.name))
            is MainEvent.ItemsRequested -> loading.value = false to loading.value.second
        }
    }

    fun handleAction(action: MainAction) {
        when (action) {
            is MainAction.SeriesListRequested -> loading.value = loading.value.first to false
        }
    }

    /** The update dialog's Ok: the newer version the login offered is to be downloaded. */
    fun downloadUpdate() = setStatus(SplashStatus.UpdateAvailable(homeData.latestVersion ?: "", homeData.appUrl ?: ""))

    /** The update's file at [filePath] is downloaded and waits to be installed. */
    fun installUpdate(filePath: String) = setStatus(SplashStatus.InstallRequired(filePath))

    /** Activates the device with [activationCode]; the states of the request follow in the flow. */
    fun activate(activationCode: String, encryptedAccountName: String?): Flow<UiState> = flow {
        SendActivateCodeRequest(this@MainViewModel, encryptedAccountName ?: "", activationCode)(this)
    }

    /** Logs in with the stored token (or the session id) and sets the main state from the answer. */
    suspend fun refreshResponse() {
        setStatus(SplashStatus.Loading)
        val userAgent = AppConfig.userAgent
        val token = dataStore.getToken() ?: AppConfig.sessionId
        val hash = HashGenerator.hash("${CryptoHolder.get().encrypt(AppConstants.clientValue)}$token$userAgent")
        val url = responseHelper.createUrlQueries(
            activationCode = "",
            model = userAgent,
            deviceId = AppConfig.sessionId,
            hash = hash,
            target = "login",
            token = token,
            macAddress = AppConfig.macAddress
        )
        responseHelper.loopThroughLinks({ repository.getResponse(it) }, url, { result ->
            uiState.value = MainUiState(result)
            if (result.nextStep == "home") saveLatestResponseCredentials(this, result.key)
            setResponseState(this, result)
        }) { message ->
            setStatus(SplashStatus.Failed(message))
        }
    }

    /** Keeps the credentials and home data of [request]. */
    suspend fun resendRequestWithConstraints(request: RequestResult) {
        ResponseStateDetails(this, request.key ?: "", request.mainUrl ?: "", request)()
    }

    /** Takes the answer of a successful activation and logs in again with it. */
    suspend fun resendRequestWithNewConstraints(result: RequestResult) {
        ResponseStateUpdate(this, result.key ?: "", result.mainUrl ?: "", result)()
    }

    companion object {
        @JvmStatic
        suspend fun saveLatestResponseCredentials(model: MainViewModel, credentials: String?) {
            val response = model.uiState.value.content
            ResponseStateDetails(model, credentials ?: "", response.mainUrl ?: "", response)()
        }

        /** Shows the account that [result] describes and moves the start on. */
        @JvmStatic
        suspend fun setResponseState(model: MainViewModel, result: RequestResult?) {
            val response = result ?: model.uiState.value.content
            val account = response.account
            AppConfig.isPremium = account?.active != true
            AppConfig.region = account?.message ?: ""
            AppConfig.countryCode = account?.activeCode ?: ""
            AppConfig.channelId = account?.startDate ?: ""
            AppConfig.profileId = account?.expireDate ?: ""
            model.homeData = HomeScreenData(response.categories, response.genres, response.appVersion, response.appUrl)
            val status = if (response.nextStep == "home") {
                model.loading.value = true to true
                SplashStatus.Completed
            } else {
                ResponseStateReset(model)()
                SplashStatus.Finished
            }
            model.setStatus(status)
        }
    }
}
