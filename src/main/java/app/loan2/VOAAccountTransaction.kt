/*
 * Models one account transaction (date, amount, description), built either from a JSON object or
 * from a GraphQL VoaFields transaction. The class is Serializable, so instances can go through
 * Java serialization.
 */
package app.loan2

import app.loan.graphql.VoaFields
import app.network2.JsonBodyUtils
import app.util.DateFormats
import app.util.getDouble
import app.util.getStringOrEmpty
import app.util.toDoubleOrZero
import java.io.Serializable
import org.json.JSONObject

data class VOAAccountTransaction(
  val date: String,
  val amount: Double,
  val description: String
): Serializable {
  companion object {

    private fun parseJson(json: JSONObject): VOAAccountTransaction {
      val date = json.getStringOrEmpty("date")
      val amount = json.getDouble("amount", 0.0)
      val description = json.getStringOrEmpty("description")
      return VOAAccountTransaction(date, amount, description)
    }

    val jsonFactory: (JSONObject) -> VOAAccountTransaction = { parseJson(it) }

    private fun parseResponse(it: VoaFields.VoaTransaction): VOAAccountTransaction {
      // A null date becomes an empty string; any other date is reformatted by
      // DateFormats.formatWithFallbackParsers.
      val date = it.date?.let { DateFormats.formatWithFallbackParsers(it) } ?: ""
      val amount = it.amount.toDoubleOrZero()
      // A null description becomes an empty string.
      val description = it.description ?: ""
      return VOAAccountTransaction(date, amount, description)
    }

    val responseFactory: (VoaFields.VoaTransaction) -> VOAAccountTransaction = { parseResponse(it) }

    private val jsonSerializer = JsonBodyUtils.jsonResponseConverter(VOAAccountTransaction.jsonFactory)
  }
}
