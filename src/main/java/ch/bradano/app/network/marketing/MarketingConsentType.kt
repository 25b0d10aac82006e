/*
 * A consent, by its id and whether the user accepted it.
 */
package ch.bradano.app.network.marketing

data class MarketingConsentType(
    val consentId: Int,
    val consentAccepted: Boolean
)
