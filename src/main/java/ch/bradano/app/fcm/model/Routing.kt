/*
 * Where a notification leads: a url and optional string data.
 */
package ch.bradano.app.fcm.model

data class Routing(
    val data: Map<String, String>?,
    val url: String
)
