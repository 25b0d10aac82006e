/*
 * Builds the GET and PUT calls for the statement-types path. Both send or parse the same JSON
 * array of objects with arrangementId, name and value, so a body written by putStatementTypes
 * reads back unchanged.
 */
package ch.bradano.app.network.arrangements

import com.backbase.android.clients.common.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads and writes the arrangements' statement types at the server.
 */
class ArrangementAdvancedClient(private val serverUrl: String) {

    /**
     * The URL is a plain concatenation, so serverUrl must end with a slash. Parsing throws on a
     * missing key or on a value that names no StatementTypeValue.
     */
    fun getStatementTypes(): Call<List<StatementType>> =
        Call("GET", serverUrl + STATEMENT_TYPES) { body ->
            val array = JSONArray(body)
            (0 until array.length()).map { index ->
                val item = array.getJSONObject(index)
                StatementType(
                    item.getString("arrangementId"),
                    item.getString("name"),
                    StatementTypeValue.valueOf(item.getString("value"))
                )
            }
        }

    fun putStatementTypes(statementTypes: List<StatementType>): Call<Unit> {
        val array = JSONArray()
        statementTypes.forEach {
            array.put(
                JSONObject()
                    .put("arrangementId", it.arrangementId)
                    .put("name", it.name)
                    .put("value", it.value.name)
            )
        }
        return Call("PUT", serverUrl + STATEMENT_TYPES, array.toString()) { }
    }

    private companion object {
        const val STATEMENT_TYPES = "statement-types"
    }
}
