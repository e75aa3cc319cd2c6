/*
 * Converts a held-balance summary object between JSON and HeldBalanceSummary, whose two fields are
 * nullable doubles handled by NullableDoubleAdapter. fromJson collects fields by name index and
 * builds the result when the name loop ends, while toJson writes both names in a fixed order.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery.HeldBalanceSummary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BalanceAdapter: Adapter<HeldBalanceSummary> {
  private val RESPONSE_NAMES = listOf(
    "totalBalance",
    "previousBalance"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): HeldBalanceSummary {
    var totalBalance: Double? = null
    var previousBalance: Double? = null
    // Fields may arrive in any order. selectName gives each field's index in RESPONSE_NAMES, and
    // any other result returns the object built so far, with absent fields left null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> totalBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> previousBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> return HeldBalanceSummary(
          totalBalance = totalBalance,
          previousBalance = previousBalance
        )
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeldBalanceSummary
  ) {
    writer.name("totalBalance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalBalance)
    writer.name("previousBalance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.previousBalance)
  }
}
