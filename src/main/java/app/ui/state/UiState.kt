package app.ui.state

/** The state of a request the user started, such as a code activation. */
sealed class UiState {
    object LoadingState : UiState()
    data class ErrorState(val errorText: String) : UiState()
    object IdleState : UiState()
    class Success(val data: Any? = null) : UiState()
}
