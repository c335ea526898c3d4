package events

import errors.ErrorType

/**
 * The objects compare by identity and ShowError compares by its type. Each ItemsRequested instance
 * equals only itself.
 */
sealed class MainEvent {
    object Login : MainEvent()
    object RefreshLogin : MainEvent()
    object Refresh : MainEvent()
    data class ShowError(val type: ErrorType) : MainEvent()

    /** The movie home has asked for its rows since the last login. */
    class ItemsRequested : MainEvent()
}

sealed class MainAction {
    /** The series home has asked for its rows since the last login. */
    class SeriesListRequested : MainAction()
}
