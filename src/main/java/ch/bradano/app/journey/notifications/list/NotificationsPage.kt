/*
 * Paging defaults for getNotifications: pages count from zero with ten items each.
 */
package ch.bradano.app.journey.notifications.list

object NotificationsPage {
    const val INITIAL_PAGE = 0
    const val PAGE_SIZE = 10
}
