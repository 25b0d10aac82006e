/*
 * A list row with an optional date and an optional notification, both null by default.
 */
package ch.bradano.app.journey.notifications.list

import ch.bradano.app.journey.notifications.list.model.Notification
import java.time.LocalDate

data class NotificationListItem(
    val date: LocalDate? = null,
    val notification: Notification? = null
)
