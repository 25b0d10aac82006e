/*
 * A notification as the list holds it; isSelected starts false when mapped from a server response.
 */
package ch.bradano.app.journey.notifications.list.model

import ch.bradano.app.fcm.model.Routing
import java.util.Date

data class Notification(
    val id: String,
    val isRead: Boolean,
    val title: String,
    val message: String,
    val createdDate: Date,
    val level: Level,
    val origin: String?,
    val routing: Routing,
    val isSelected: Boolean
)
