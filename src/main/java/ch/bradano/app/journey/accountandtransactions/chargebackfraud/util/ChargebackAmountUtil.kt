package ch.bradano.app.journey.accountandtransactions.chargebackfraud.util

class ChargebackAmountUtil {
    /**
     * The type that caseType names, else the one that initiatedByDialogueType names, ignoring case;
     * null when neither names one.
     */
    fun getConversationType(
        caseType: String?,
        initiatedByDialogueType: String?
    ): ChargebackFraudConversationType? =
        listOf(caseType, initiatedByDialogueType).firstNotNullOfOrNull { name ->
            ChargebackFraudConversationType.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
}
