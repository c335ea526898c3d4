package result

/** Outcome of a repository call: the data (a success may carry none), or a failure message. */
sealed class Result<out T> {
    /**
     * A Success may carry null data, so callers check data and not only the type.
     */
    data class Success<out T>(val data: T?) : Result<T>()
    data class Failure(val message: String?) : Result<Nothing>()
}
