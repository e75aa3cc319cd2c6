/*
 * Reads and writes a recaptured draw summary of type, total and transaction list, matching JSON
 * names by their index in RESPONSE_NAMES and building the result once reading stops; writing emits
 * the same three names in order, with nulls written out rather than skipped.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TransactionSummaryAdapter : Adapter<DrawsFragment.Recaptured> {
  /**
   * The position of each name is the index the when branches below test, so reordering this list
   * changes which field each value lands in.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "type",
    "total",
    "transactions"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawsFragment.Recaptured {
    var type: String? = null
    var total: Double? = null
    var transactions: List<DrawsFragment.Transaction>? = null
    // Fields absent from the JSON keep their null start values, since the object is built only
    // when selectName returns an index outside 0 to 2.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // The composed adapter reads a JSON null as a null list, otherwise an array whose every
        // element is an object read by AmountAdapter.
        2 -> transactions = AmountAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> {
          return DrawsFragment.Recaptured(
              type = type,
              total = total,
              transactions = transactions
          )
        }
      }
    }
  }

  /**
   * All three names are written even when their values are null, and no object braces are emitted
   * here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrawsFragment.Recaptured) {
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("total")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("transactions")
    AmountAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.transactions)
  }
}
