package welratec.flion.base

/**
 * Outcome of a view model request. Error.message defaults to the exception's message, or "".
 */
sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception, val message: String = exception.message ?: "") :
        Result<Nothing>()
}
