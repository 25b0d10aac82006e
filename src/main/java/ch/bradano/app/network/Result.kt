/*
 * A call's outcome; Failure is a Result<Nothing>, so it fits wherever any Result<T> is expected.
 */
package ch.bradano.app.network

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val exception: Exception) : Result<Nothing>()

    companion object {
        fun <T> success(data: T): Result<T> = Success(data)
        fun failure(exception: Exception): Result<Nothing> = Failure(exception)
    }
}
