/*
 * Notification severity, one per SeverityLevel as NotificationMapperTest checks.
 */
package ch.bradano.app.journey.notifications.list.model

enum class Level {
    ALERT,
    WARNING,
    SUCCESS,
    INFO
}
