/*
 * Converts a loan document object to and from MobileLoanDocUploadScreenDataQuery.LoanDoc, whose
 * fields are __typename and a loanDocFragment built by LoanDocumentAdapter. Reading takes two
 * passes over one object: a __typename scan, then a full fragment read after the rewind. Writing
 * puts __typename first and appends the fragment's fields to the same object.
 */
package app.graphql.adapter

import app.graphql.MobileLoanDocUploadScreenDataQuery
import app.loan.graphql.LoanDocumentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameNestedAdapter : Adapter<MobileLoanDocUploadScreenDataQuery.LoanDoc> {
  private val RESPONSE_NAMES = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MobileLoanDocUploadScreenDataQuery.LoanDoc {
    var __typename: String? = null
    // Any selectName result other than 0 stops this pass; LoanDocumentAdapter then reads the
    // object again from its start.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val loanDocFragment = LoanDocumentAdapter.fromJson(reader, customScalarAdapters)
    return MobileLoanDocUploadScreenDataQuery.LoanDoc(
      __typename = __typename!!,
      loanDocFragment = loanDocFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MobileLoanDocUploadScreenDataQuery.LoanDoc,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    LoanDocumentAdapter.toJson(writer, customScalarAdapters, value.loanDocFragment)
  }
}
