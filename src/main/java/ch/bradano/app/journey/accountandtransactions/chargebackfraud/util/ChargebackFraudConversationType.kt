/*
 * The conversation types that ChargebackAmountUtil matches names against, ignoring case.
 */
package ch.bradano.app.journey.accountandtransactions.chargebackfraud.util

enum class ChargebackFraudConversationType {
    DISPUTE,
    FRAUD
}
