/*
 * Reads and writes the loan selection of LoanPaymentTemplateQuery, which carries one nullable
 * flag, intent_to_proceed_received. fromJson and toJson use the same JSON name, so a value written
 * by one reads back unchanged through the other.
 */
package app.graphql.adapter

import app.graphql.LoanPaymentTemplateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntentToProceedAdapter : Adapter<LoanPaymentTemplateQuery.Loan> {
  private val responseNames: List<String> = listOf("intent_to_proceed_received")
  const val version: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPaymentTemplateQuery.Loan {
    var intentToProceedReceived: Boolean? = null

    // Any selectName result other than 0 ends the loop. If the flag is absent or JSON null, the
    // returned Loan holds null.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> intentToProceedReceived = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanPaymentTemplateQuery.Loan(
      intent_to_proceed_received = intentToProceedReceived,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanPaymentTemplateQuery.Loan,
  ) {
    writer.name("intent_to_proceed_received")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.intent_to_proceed_received)
  }
}
