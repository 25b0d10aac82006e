/*
 * Checks how AccountDetailsData.mapFromCreditCard turns a CurrentAccount and its additions map
 * into details. Text fields are copied, the available balance is reformatted as a number, and
 * fields come only from the account given.
 */
package ch.bradano.app.journey.accountandtransactions.account.details

import com.backbase.android.client.arrangementclient2.model.AccountState
import com.backbase.android.client.arrangementclient2.model.CurrentAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AccountDetailsDataTest {

    @Test
    fun mapsTheCreditCardAndItsAdditions() {
        val account = CurrentAccount(
            id = "a1", name = "Gold", currency = "CHF", availableBalance = "250", creditLimit = "5000",
            bban = "4111", bookedBalance = "120.5", state = AccountState("ACTIVE"),
            additions = mapOf(
                "remainingCredit" to "4750", "creditLimitUsage" to "5", "carriedOverBalance" to "10",
                "minimumAmountDue" to "20", "pastDueAmount" to "0", "lastPaymentDate" to "2024-01-31",
                "lastPaymentAmount" to "100", "minimumPaymentDueDate" to "2024-02-28", "openingBalance" to "30"
            )
        )

        val details = AccountDetailsData().mapFromCreditCard(account)

        // Only availableBalance changes form, with 250 becoming 250.0; creditLimit 5000,
        // bookedBalance 120.5 and every addition keep their text.
        assertEquals(
            AccountDetailsData(
                "a1", "Gold", "CHF", "250.0", "4750", "5", "5000", "4111", "ACTIVE", "10", "120.5",
                "20", "0", "2024-01-31", "100", "2024-02-28", "30"
            ),
            details
        )
    }

    @Test
    fun negativeOrMissingBalanceBecomesZeroAndMissingAdditionsBecomeNull() {
        // Earlier values that the new account lacks must not survive the mapping, as the nulls
        // below show.
        val earlier = AccountDetailsData(remainingCredit = "1", paymentDueDate = "old")

        // A negative balance such as -12.5 becomes 0.0, and so does a missing one below.
        val negative = earlier.mapFromCreditCard(CurrentAccount(availableBalance = "-12.5"))
        assertEquals("0.0", negative.availableBalance)
        assertNull(negative.remainingCredit)
        assertNull(negative.paymentDueDate)
        assertNull(negative.externalStateId)

        assertEquals("0.0", AccountDetailsData().mapFromCreditCard(CurrentAccount()).availableBalance)
    }
}
