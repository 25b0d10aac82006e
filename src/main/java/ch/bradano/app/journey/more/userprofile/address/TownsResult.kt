/*
 * Outcome of a town lookup: Success holds the matched towns, and Failure carries nothing.
 */
package ch.bradano.app.journey.more.userprofile.address

import ch.bradano.app.network.postal.model.TownResponse

sealed class TownsResult {
    data class Success(val townsList: List<TownResponse>) : TownsResult()
    object Failure : TownsResult()
}
