package app.common

/** Outcome of a repository call: the data, or the server's or a fixed failure message. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val message: String) : Result<Nothing>()
}
