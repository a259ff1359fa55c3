/*
 * Maps ApiResponse onto Result: success with data gives Success, and null data or a non-empty
 * failure message gives IllegalStateException. A failure with an empty or null message gives a
 * plain Exception.
 */
@file:JvmName("ResultKt")

package welratec.flion.base

import welratec.flion.remote.ApiResponse

/**
 * Converts an ApiResponse<T> into a Result<T>.
 */
fun <T : Any> ApiResponse<T>.toAPIResult(): Result<T> {
    return if (isSuccess) {
        val data = data
        if (data != null) Result.Success(data) else Result.Error(IllegalStateException(message))
    } else {
        if (message.isNullOrEmpty()) {
            Result.Error(Exception(message))
        } else {
            Result.Error(IllegalStateException(message))
        }

    }
}
