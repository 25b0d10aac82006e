/*
 * A street result carrying only its name.
 */
package ch.bradano.app.network.postal.model

data class StreetResponse(val streetName: String)
