/*
 * Outcome of an address update: success and re-authorization may carry a response of type T, and a
 * server error may carry an error code.
 */
package ch.bradano.app.journey.more.userprofile.address

sealed class UpdateAddressResult<T> {
    data class Success<T>(val successResponse: T? = null) : UpdateAddressResult<T>()
    data class ServerError<T>(val errorCode: Int? = null) : UpdateAddressResult<T>()
    data class ReAuthorization<T>(val reAuthResponse: T? = null) : UpdateAddressResult<T>()
}
