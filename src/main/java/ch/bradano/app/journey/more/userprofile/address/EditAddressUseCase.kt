/*
 * Declares the address editing operations. Saving a postal address returns an UpdateAddressResult
 * or null, and town and street lookups return flows of TownsResult and StreetsResult.
 */
package ch.bradano.app.journey.more.userprofile.address

import ch.bradano.app.nevis.AuthenticatorType
import com.backbase.android.client.usermanagerclient2.model.PostalAddress
import kotlinx.coroutines.flow.Flow

interface EditAddressUseCase {
    suspend fun updateAddress(
        key: String,
        address: PostalAddress,
        sessionId: String? = null,
        sessionToken: String? = null
    ): UpdateAddressResult<*>?
    suspend fun getTowns(postalCode: String, name: String): Flow<TownsResult>
    suspend fun getStreets(
        zipCode: String,
        townName: String,
        streetName: String
    ): Flow<StreetsResult>

    fun checkAuthenticatorTypeUseCase(type: AuthenticatorType): Boolean
}
