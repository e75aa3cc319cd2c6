/*
 * Converts the loan-documents query's data object, whose only field is loanDetails, between JSON
 * and its Data class. The nested object is handled by TypedNodeAdapter3 behind a buffered
 * obj(true) wrapper.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanDetailsAdapter2 : Adapter<LoanDetailsLoanDocumentsQuery.Data> {
  private val RESPONSE_NAMES = listOf("loanDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery.Data {
    var loanDetails: LoanDetailsLoanDocumentsQuery.LoanDetails? = null

    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so that the inner adapter can rewind over it.
        0 -> loanDetails = TypedNodeAdapter3.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // loanDetails is required. If the field is absent, !! throws.
    return LoanDetailsLoanDocumentsQuery.Data(loanDetails = loanDetails!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery.Data) {    writer.name("loanDetails")
    // The same buffered wrapper is used when writing, so reading and writing stay consistent.
    TypedNodeAdapter3.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
  }
}
