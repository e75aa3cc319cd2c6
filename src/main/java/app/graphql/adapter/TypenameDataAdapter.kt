/*
 * Parses a loan document object in two passes: it first picks out __typename, then rewinds and
 * lets LoanDocumentAdapter read the same object into the fragment. Writing mirrors this by
 * emitting __typename and then the fragment's fields into the same object, so the fragment is not
 * nested under a key of its own.
 */
package app.graphql.adapter

import app.graphql.LoanDocUploadScreenDataQuery
import app.loan.graphql.LoanDocumentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameDataAdapter : Adapter<LoanDocUploadScreenDataQuery.LoanDoc> {
  private val RESPONSE_KEYS = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocUploadScreenDataQuery.LoanDoc {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Re-read the same object with the fragment adapter
    reader.rewind()
    val dataLoanDocFragment = LoanDocumentAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required; without it the !! throws NullPointerException, after the fragment
    // has already been read.
    return LoanDocUploadScreenDataQuery.LoanDoc(
      typename!!,
      dataLoanDocFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocUploadScreenDataQuery.LoanDoc
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    LoanDocumentAdapter.toJson(writer, customScalarAdapters, value.loanDocFragment)
  }
}
