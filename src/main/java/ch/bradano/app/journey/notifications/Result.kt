/*
 * A notifications outcome; Success may carry any data, null by default.
 */
package ch.bradano.app.journey.notifications

sealed class Result {
    data class Success(val data: Any? = null) : Result()
    object Failure : Result()
}
