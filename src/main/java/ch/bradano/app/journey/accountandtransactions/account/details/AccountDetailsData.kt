/*
 * Builds a flat, string-only snapshot of a credit-card account for the account details screen from
 * a CurrentAccount model. Most values come straight from typed fields. Card-specific amounts and
 * dates are looked up by fixed keys in the account's additions map. Only the available balance is
 * converted and clamped.
 */
package ch.bradano.app.journey.accountandtransactions.account.details

import com.backbase.android.client.arrangementclient2.model.CurrentAccount
import java.io.Serializable
import kotlin.math.max

/**
 * Every field is a nullable, mutable string, so an instance can start empty and then be filled in
 * place by mapFromCreditCard.
 */
data class AccountDetailsData(
    var id: String? = null,
    var name: String? = null,
    var currency: String? = null,
    var availableBalance: String? = null,
    var remainingCredit: String? = null,
    var creditLimitUsage: String? = null,
    var creditLimit: String? = null,
    var creditCardAccountNumber: String? = null,
    var externalStateId: String? = null,
    var carriedOverBalance: String? = null,
    var bookedBalance: String? = null,
    var minimumAmountDue: String? = null,
    var pastDueAmount: String? = null,
    var lastPaymentDate: String? = null,
    var lastPaymentAmount: String? = null,
    var paymentDueDate: String? = null,
    var openingBalance: String? = null
) : Serializable {
    /**
     * Keys for the additions map; a key absent from the map leaves the matching field null.
     */
    companion object {

        const val REMAINING_CREDIT_KEY: String = "remainingCredit"
        const val CREDIT_LIMIT_USAGE_KEY: String = "creditLimitUsage"
        const val CARRIED_OVER_BALANCE_KEY: String = "carriedOverBalance"
        const val MINIMUM_AMOUNT_DUE_KEY: String = "minimumAmountDue"
        const val PAST_DUE_AMOUNT_KEY: String = "pastDueAmount"
        const val LAST_PAYMENT_DATE_KEY: String = "lastPaymentDate"
        const val LAST_PAYMENT_AMOUNT_KEY: String = "lastPaymentAmount"
        /**
         * This key's name differs from the field it fills, paymentDueDate.
         */
        const val MINIMUM_PAYMENT_DUE_DATE_KEY: String = "minimumPaymentDueDate"
        const val OPENING_BALANCE_KEY: String = "openingBalance"
    }

    /**
     * Overwrites every field of this instance and returns it, so it can be chained after the
     * constructor.
     */
    fun mapFromCreditCard(currentAccount: CurrentAccount): AccountDetailsData {
        this.id = currentAccount.id
        this.name = currentAccount.name
        this.currency = currentAccount.currency
        // A missing or negative balance becomes "0.0": for example, -12.5 gives "0.0" and 30 gives
        // "30.0".
        this.availableBalance = max(currentAccount.availableBalance?.toDouble() ?: 0.0, 0.0).toString()
        // If additions is null, this field and every other field read from additions is set to
        // null.
        this.remainingCredit = currentAccount.additions?.get(REMAINING_CREDIT_KEY)
        this.creditLimitUsage = currentAccount.additions?.get(CREDIT_LIMIT_USAGE_KEY)
        this.creditLimit = currentAccount.creditLimit
        this.creditCardAccountNumber = currentAccount.bban
        this.externalStateId = currentAccount.state?.externalStateId
        this.carriedOverBalance = currentAccount.additions?.get(CARRIED_OVER_BALANCE_KEY)
        this.bookedBalance = currentAccount.bookedBalance
        this.minimumAmountDue = currentAccount.additions?.get(MINIMUM_AMOUNT_DUE_KEY)
        this.pastDueAmount = currentAccount.additions?.get(PAST_DUE_AMOUNT_KEY)
        this.lastPaymentDate = currentAccount.additions?.get(LAST_PAYMENT_DATE_KEY)
        this.lastPaymentAmount = currentAccount.additions?.get(LAST_PAYMENT_AMOUNT_KEY)
        this.paymentDueDate = currentAccount.additions?.get(MINIMUM_PAYMENT_DUE_DATE_KEY)
        this.openingBalance = currentAccount.additions?.get(OPENING_BALANCE_KEY)

        return this
    }
}
