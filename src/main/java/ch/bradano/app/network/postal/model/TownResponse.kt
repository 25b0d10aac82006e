/*
 * A town result: its zip code and its name, both as text.
 */
package ch.bradano.app.network.postal.model

data class TownResponse(
    val zipCode: String,
    val townName: String
)
