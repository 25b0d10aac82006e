/*
 * Outcome of a street lookup: Success holds the matched streets, and Failure carries nothing.
 */
package ch.bradano.app.journey.more.userprofile.address

import ch.bradano.app.network.postal.model.StreetResponse

sealed class StreetsResult {
    data class Success(val streetsList: List<StreetResponse>) : StreetsResult()
    object Failure : StreetsResult()
}
