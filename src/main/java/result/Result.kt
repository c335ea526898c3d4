package result

/** Outcome of a series repository call; a success may carry no data. */
sealed class Result<out T> {
    data class Success<out T>(val data: T?) : Result<T>()
    data class Failure(val message: String?) : Result<Nothing>()
}
