package ch.bradano.app.journey.more.settings

import ch.bradano.app.network.marketing.MarketingConsentType

sealed class MarketingConsentResult {
    data class Success(val marketingConsent: MarketingConsentType) : MarketingConsentResult()
    /**
     * Failure carries no detail; callers only learn that the call failed.
     */
    object Failure : MarketingConsentResult()
}
