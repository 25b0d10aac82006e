/*
 * Converts notification API responses into the app's Notification model. It turns the creation
 * timestamp into a java.util.Date, the severity into Level and the routing into a Routing, and
 * every item starts unselected.
 */
package ch.bradano.app.journey.notifications.list

import ch.bradano.app.fcm.model.Routing
import ch.bradano.app.journey.notifications.list.model.Level
import ch.bradano.app.journey.notifications.list.model.Notification
import com.backbase.android.client.notificationclient2.model.NotificationsGetResponseBody
import com.backbase.android.client.notificationclient2.model.SeverityLevel
import java.util.Date

/**
 * A missing title becomes empty text, and missing routing gives null data with an empty url.
 */
fun NotificationsGetResponseBody.toNotification() = Notification(
    id = id,
    isRead = read,
    title = title.orEmpty(),
    message = message,
    createdDate = Date(createdOn.toInstant().toEpochMilli()),
    level = level.toLevel(),
    origin = origin,
    routing = Routing(
        data = routing?.data as? Map<String, String>,
        url = routing?.whereMinusTo.orEmpty()
    ),
    isSelected = false
)

/**
 * Maps each SeverityLevel one to one. The when has no else branch, so a new enum constant fails
 * compilation until it is mapped.
 */
fun SeverityLevel.toLevel() = when (this) {
    SeverityLevel.ALERT -> Level.ALERT
    SeverityLevel.WARNING -> Level.WARNING
    SeverityLevel.SUCCESS -> Level.SUCCESS
    SeverityLevel.INFO -> Level.INFO
}
