/*
 * Builds GET and PUT calls for the marketing-consent path. Both parse the response with parse, so
 * the PUT's result is the consent the server returns, not the values sent.
 */
package ch.bradano.app.network.marketing

import com.backbase.android.clients.common.Call
import org.json.JSONObject

/**
 * Reads and writes the user's marketing consent at the server.
 */
class MarketingConsentClient(private val serverUrl: String) {

    fun getMarketingConsent(): Call<MarketingConsentType> =
        Call("GET", serverUrl + MARKETING_CONSENT, parse = ::parse)

    fun setMarketingConsent(consentId: Int, consentAccepted: Boolean): Call<MarketingConsentType> {
        val body = JSONObject()
            .put("consentId", consentId)
            .put("consentAccepted", consentAccepted)
        return Call("PUT", serverUrl + MARKETING_CONSENT, body.toString(), ::parse)
    }

    /**
     * Expects an object with an integer consentId and a boolean consentAccepted; if either is
     * missing, a JSONException is thrown.
     */
    private fun parse(body: String): MarketingConsentType {
        val json = JSONObject(body)
        return MarketingConsentType(json.getInt("consentId"), json.getBoolean("consentAccepted"))
    }

    private companion object {
        const val MARKETING_CONSENT = "marketing-consent"
    }
}
