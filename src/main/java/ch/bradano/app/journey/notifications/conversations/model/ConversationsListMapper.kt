/*
 * Converts network ConversationData into ConversationItem for the conversations list. It copies
 * most fields, reformats the last-update date, and picks a subtitle string resource from the
 * conversation type. ChargebackAmountUtil works out that type from the case type and the
 * initiating dialogue type.
 */
package ch.bradano.app.journey.notifications.conversations.model

import androidx.annotation.StringRes
import ch.bradano.app.R
import ch.bradano.app.journey.accountandtransactions.chargebackfraud.util.ChargebackAmountUtil
import ch.bradano.app.journey.accountandtransactions.chargebackfraud.util.ChargebackFraudConversationType
import ch.bradano.app.network.conversations.model.ConversationData
import ch.bradano.app.util.Mapper
import ch.bradano.app.util.formatLongDateToString

class ConversationsListMapper(
    private val chargebackAmountUtil: ChargebackAmountUtil
) : Mapper<ConversationData, ConversationItem> {

    override fun map(from: ConversationData): ConversationItem {
        return ConversationItem(
            id = from.conversationId,
            conversationStatus = from.conversationStatus,
            hasUnreadMessages = from.hasUnreadMessages,
            associatedARNs = from.associatedTrxIds,
            caseType = from.caseType,
            caseTypeDescription = getDescription(from),
            lastUpdated = from.lastUpdated.formatLongDateToString("dd.MMM yyyy"),
            initiatedBy = from.initiatedBy
        )
    }

    @StringRes
    private fun getDescription(from: ConversationData): Int? {
        val conversationType = chargebackAmountUtil.getConversationType(
            from.caseType,
            from.initiatedByDialogueType
        )
        // Only DISPUTE and FRAUD get a subtitle. Any other type gives null, which ConversationItem
        // parcels as a zero presence flag.
        return when (conversationType) {
            ChargebackFraudConversationType.DISPUTE -> R.string.conversation_list_dispute_item_subtitle
            ChargebackFraudConversationType.FRAUD -> R.string.conversation_list_fraud_item_subtitle
            else -> null
        }
    }
}
