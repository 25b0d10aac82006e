// Stand-in for the Backbase client SDK (notification client), which no registry serves: only the
// fields that the app reads.
package com.backbase.android.client.notificationclient2.model

import java.time.OffsetDateTime

data class NotificationsGetResponseBody(
    val id: String,
    val read: Boolean,
    val title: String? = null,
    val message: String,
    val createdOn: OffsetDateTime,
    val level: SeverityLevel,
    val origin: String? = null,
    val routing: NotificationRouting? = null
)

data class NotificationRouting(
    val data: Map<String, Any>? = null,
    val whereMinusTo: String? = null
)

enum class SeverityLevel { ALERT, WARNING, SUCCESS, INFO }
