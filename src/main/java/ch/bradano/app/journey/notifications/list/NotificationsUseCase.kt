/*
 * Suspending notification operations that each return the shared Result type. getNotifications
 * defaults to the first page of ten items from NotificationsPage, so callers pass pageNo to load
 * later pages.
 */
package ch.bradano.app.journey.notifications.list

import ch.bradano.app.journey.notifications.Result

interface NotificationsUseCase {
    suspend fun getNotifications(
        pageNo: Int = NotificationsPage.INITIAL_PAGE,
        pageSize: Int = NotificationsPage.PAGE_SIZE
    ): Result

    suspend fun markNotificationAsRead(id: String): Result

    suspend fun deleteNotification(id: String): Result

    suspend fun markAllNotificationsAsRead(): Result

    suspend fun getUnreadCount(): Result
}
