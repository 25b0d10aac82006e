package ch.bradano.app.network.conversations.model

/**
 * A conversation as the server sends it; lastUpdated is in epoch milliseconds.
 */
data class ConversationData(
    val conversationId: String,
    val conversationStatus: String,
    val hasUnreadMessages: Boolean,
    val associatedTrxIds: List<String>,
    val caseType: String? = null,
    val initiatedByDialogueType: String? = null,
    val lastUpdated: Long,
    val initiatedBy: String
)
