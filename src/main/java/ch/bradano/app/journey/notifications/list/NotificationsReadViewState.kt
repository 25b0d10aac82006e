/*
 * Four view states with no data, Initial, Loading, Success and Error, each a singleton object.
 */
package ch.bradano.app.journey.notifications.list

sealed class NotificationsReadViewState {
    object Initial : NotificationsReadViewState()
    object Loading : NotificationsReadViewState()
    object Success : NotificationsReadViewState()
    object Error : NotificationsReadViewState()
}
