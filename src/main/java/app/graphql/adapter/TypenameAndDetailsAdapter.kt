/*
 * Reads a borrower whose fields come from a fragment, in two passes over one JSON object. fromJson
 * first scans the object for __typename. It then rewinds the reader to the start of the same
 * object and lets BorrowerInputAdapter parse it again as the fragment. toJson writes __typename
 * and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.GetVOIEOrderFormDataQuery as VoieOrderFormDataQuery
import app.loan.graphql.BorrowerInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndDetailsAdapter : Adapter<VoieOrderFormDataQuery.VerificationBorrower> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoieOrderFormDataQuery.VerificationBorrower {
    var typename: String? = null

    // Only __typename is matched in this pass. Every other name is skipped here and read by the
    // fragment pass after the rewind.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    val typename_ = typename

    // rewind returns to the start of the current object, which needs a buffered reader. Without
    // it, the fragment pass would begin after the last field.
    reader.rewind()
    val fragment = BorrowerInputAdapter.fromJson(reader, customScalarAdapters)

    // If __typename was missing, !! throws here.
    return VoieOrderFormDataQuery.VerificationBorrower(__typename = typename_!!, vOIEOrderFormDataFragment = fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoieOrderFormDataQuery.VerificationBorrower) {    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BorrowerInputAdapter.toJson(writer, customScalarAdapters, value.vOIEOrderFormDataFragment)
  }
}
