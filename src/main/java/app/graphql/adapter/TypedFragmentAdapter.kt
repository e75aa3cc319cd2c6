/*
 * Builds BrameTorStateQuery.Lpa from one JSON object in two passes. A loop first picks out
 * __typename, then a rewind lets LoanDetailsAdapter4 read the same object into ausFinding.
 * writeValue does the reverse, writing __typename and then the fragment's keys into the same
 * object.
 */
package app.graphql.adapter

import app.graphql.BrameTorStateQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.LoanDetailsAdapter4

object TypedFragmentAdapter : Adapter<BrameTorStateQuery.Lpa> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BrameTorStateQuery.Lpa
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BrameTorStateQuery.Lpa {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, LoanDetailsAdapter4 would start after any keys the loop above has
    // already consumed.
    reader.rewind()
    val ausFinding = LoanDetailsAdapter4.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when __typename is absent, even though ausFinding has
    // already been read.
    return BrameTorStateQuery.Lpa(
        __typename = typename!!,
        ausFinding
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BrameTorStateQuery.Lpa
  ) {
    writer.name("__typename")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LoanDetailsAdapter4.writeValue(writer, customScalarAdapters, value.ausFinding)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
