/*
 * One arrangement's statement setting; value travels as its enum name.
 */
package ch.bradano.app.network.arrangements

data class StatementType(
    val arrangementId: String,
    val name: String,
    val value: StatementTypeValue
)

enum class StatementTypeValue {
    ELECTRONIC,
    BOTH
}
