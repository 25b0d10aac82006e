package ch.bradano.app.journey.more.settings

import ch.bradano.app.network.arrangements.StatementType

sealed class StatementTypesResult {
    data class Success(val statementTypes: List<StatementType>) : StatementTypesResult()
    /**
     * Failure carries no detail; callers only learn that the call failed.
     */
    object Failure : StatementTypesResult()
}
