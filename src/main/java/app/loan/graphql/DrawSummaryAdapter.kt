/*
 * Converts between JSON and a balance record that holds an optional list of draws, a type string
 * and a total, with every field optional. fromJson fills one local per known key and builds the
 * record when the keys run out. toJson writes the same three keys back in a fixed order.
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
import app.loan.graphql.AdjustmentAdapter

internal object DrawSummaryAdapter : Adapter<DrawsFragment.BalanceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DrawsFragment.BalanceType {
    var draws: List<DrawsFragment.Draw>? = null
    var type: String? = null
    var total: Double? = null
    while (true) {
      // selectName gives the key's position in RESPONSE_NAMES, so the branch numbers must follow
      // that list's order. Any other result ends the loop, and a key that never appears leaves its
      // field null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> draws =
            AdjustmentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DrawsFragment.BalanceType(
      draws = draws,
      type = type,
      total = total
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DrawsFragment.BalanceType,
  ) {
    writer.name("draws")
    AdjustmentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.draws)
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("total")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
  }

  private val RESPONSE_NAMES: List<String> = listOf("draws", "type", "total")
}
