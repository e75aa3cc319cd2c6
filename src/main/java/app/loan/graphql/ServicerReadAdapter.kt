/*
 * Maps a JSON object holding a single servicer_read flag to PaginatedLoanSnapshotFragment.Node and
 * back.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerReadAdapter : Adapter<PaginatedLoanSnapshotFragment.Node> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedLoanSnapshotFragment.Node {
    var servicerRead: Boolean? = null

    while (true) {
      // Index 0 is the only listed name, so any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> servicerRead = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // servicer_read is required; if it never appears, servicerRead stays null and the !! throws
    // NullPointerException.
    return PaginatedLoanSnapshotFragment.Node(
        servicer_read = servicerRead!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PaginatedLoanSnapshotFragment.Node) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes just the one pair into an object the caller has already opened.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PaginatedLoanSnapshotFragment.Node) {
    writer.name("servicer_read")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.servicer_read)
  }

  private val RESPONSE_NAMES: List<String> = listOf("servicer_read")
}
