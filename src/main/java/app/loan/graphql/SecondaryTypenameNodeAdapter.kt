/*
 * Reads and writes LoanActivityEntryFragment.PageInfo as one JSON object holding __typename and
 * the fields that PageInfoDetailsAdapter handles. fromJson scans for __typename, rewinds, and lets
 * PageInfoDetailsAdapter read the same object from its start; toJson writes __typename and then
 * calls that adapter with no beginObject in between, so its output goes into the same open object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SecondaryTypenameNodeAdapter : Adapter<LoanActivityEntryFragment.PageInfo> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanActivityEntryFragment.PageInfo {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Re-read the same object for the fragment's fields
    reader.rewind()
    val pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required: if the key never appeared, the !! throws NullPointerException.
    return LoanActivityEntryFragment.PageInfo(
      typename = __typename!!,
      pageInfoDetails = pageInfoDetails
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanActivityEntryFragment.PageInfo
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
  }

  const val VERSION: Int = 8
}
