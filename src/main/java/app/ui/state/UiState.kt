package app.ui.state

/** The state of a request the user started, such as a code activation. */
sealed class UiState {
    object LoadingState : UiState()
    data class ErrorState(val message: String) : UiState() {
        /**
         * Another name for message, for callers that read errorText.
         */
        val errorText: String get() = message
    }
    object IdleState : UiState()
    /**
     * Not a data class, so two successes are equal only when they are the same instance.
     */
    class Success(val data: Any?) : UiState() {
        /**
         * A success that carries no data.
         */
        constructor() : this(null)

        /** Kotlin's default-argument constructor, as the Java callers call it: bit 0 of [mask] leaves [data] out. */
        constructor(data: Any?, mask: Int, marker: kotlin.jvm.internal.DefaultConstructorMarker?) :
            this(if (mask and 1 != 0) null else data)
    }
}
