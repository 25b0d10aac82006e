/*
 * Checks ConversationsListMapper's item fields, case type subtitle, pending statuses and Parcel
 * round trip. The default locale and time zone are pinned to US and UTC for each test and restored
 * afterwards, so the date text does not depend on the machine.
 */
package ch.bradano.app.journey.notifications.conversations.model

import android.os.Parcel
import ch.bradano.app.R
import ch.bradano.app.journey.accountandtransactions.chargebackfraud.util.ChargebackAmountUtil
import ch.bradano.app.network.conversations.model.ConversationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ConversationsListMapperTest {
    private val mapper = ConversationsListMapper(ChargebackAmountUtil())
    /**
     * Captured at construction, before setUp changes them, so tearDown can restore them.
     */
    private val locale = Locale.getDefault()
    private val timeZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        TimeZone.setDefault(timeZone)
    }

    private fun conversation(caseType: String?, dialogueType: String?, status: String = "closed") =
        ConversationData(
            conversationId = "c1", conversationStatus = status, hasUnreadMessages = true,
            associatedTrxIds = listOf("t1", "t2"), caseType = caseType, initiatedByDialogueType = dialogueType,
            lastUpdated = 1709633700000L, initiatedBy = "customer"
        )

    @Test
    fun mapsTheConversationWithDateTextAndSubtitle() {
        // lastUpdated 1709633700000 ms is 10:15 UTC on 5 March 2024, giving 05.Mar 2024. caseType
        // dispute matches DISPUTE ignoring case and is kept as sent.
        assertEquals(
            ConversationItem(
                "c1", "closed", true, listOf("t1", "t2"), "dispute",
                R.string.conversation_list_dispute_item_subtitle, "05.Mar 2024", "customer"
            ),
            mapper.map(conversation("dispute", null))
        )
        // other names no type, so the subtitle comes from initiatedByDialogueType, FRAUD.
        assertEquals(
            R.string.conversation_list_fraud_item_subtitle,
            mapper.map(conversation("other", "FRAUD")).caseTypeDescription
        )
        // When neither field names a type, there is no subtitle.
        assertNull(mapper.map(conversation("other", null)).caseTypeDescription)
    }

    @Test
    fun onlyTheTwoResponseStatusesArePending() {
        assertTrue(mapper.map(conversation(null, null, "first_response_required")).isPending())
        assertTrue(mapper.map(conversation(null, null, "additional_response_required")).isPending())
        // Any status other than the two response-required ones is not pending.
        assertFalse(mapper.map(conversation(null, null, "unknown")).isPending())
    }

    @Test
    fun survivesAParcelRoundTrip() {
        // One item has a subtitle and one has none, so the null case goes through the parcel too.
        listOf(conversation("fraud", null), conversation(null, null)).map(mapper::map).forEach { item ->
            val parcel = Parcel.obtain()
            item.writeToParcel(parcel, 0)
            // Rewinds so that reading starts where writing began.
            parcel.setDataPosition(0)
            assertEquals(item, ConversationItem.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
