/*
 * Checks the toNotification and toLevel extensions. Fields are copied from
 * NotificationsGetResponseBody, a missing title and routing are replaced by defaults, and each
 * SeverityLevel in declared order gives ALERT, WARNING, SUCCESS and INFO.
 */
package ch.bradano.app.journey.notifications.list

import ch.bradano.app.fcm.model.Routing
import ch.bradano.app.journey.notifications.list.model.Level
import ch.bradano.app.journey.notifications.list.model.Notification
import com.backbase.android.client.notificationclient2.model.NotificationRouting
import com.backbase.android.client.notificationclient2.model.NotificationsGetResponseBody
import com.backbase.android.client.notificationclient2.model.SeverityLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.OffsetDateTime
import java.util.Date

class NotificationMapperTest {
    /**
     * The +01:00 offset does not survive the mapping: Date keeps only the instant, 09:15:30 UTC.
     */
    private val createdOn = OffsetDateTime.parse("2024-03-05T10:15:30+01:00")

    @Test
    fun mapsTitleLevelAndRouting() {
        val body = NotificationsGetResponseBody(
            id = "n1", read = true, title = "Payment", message = "Received", createdOn = createdOn,
            level = SeverityLevel.WARNING, origin = "cards",
            routing = NotificationRouting(mapOf("accountId" to "a1"), "accountDetails")
        )

        // The mapped notification starts unselected, and the routing data and url are carried over
        // as given.
        assertEquals(
            Notification(
                "n1", true, "Payment", "Received", Date(createdOn.toInstant().toEpochMilli()), Level.WARNING,
                "cards", Routing(mapOf("accountId" to "a1"), "accountDetails"), false
            ),
            body.toNotification()
        )
    }

    @Test
    fun missingTitleAndRoutingBecomeEmptyTextAndNullData() {
        val notification = NotificationsGetResponseBody(
            id = "n2", read = false, message = "Hello", createdOn = createdOn, level = SeverityLevel.INFO
        ).toNotification()

        // A missing title becomes empty text, and missing routing becomes a Routing with null data
        // and an empty url.
        assertEquals("", notification.title)
        assertEquals(Routing(null, ""), notification.routing)
    }

    @Test
    fun everySeverityLevelHasItsLevel() {
        assertEquals(
            listOf(Level.ALERT, Level.WARNING, Level.SUCCESS, Level.INFO),
            SeverityLevel.values().map { it.toLevel() }
        )
    }
}
