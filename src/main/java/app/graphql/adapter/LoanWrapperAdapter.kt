/*
 * Converts the top-level data of FullLoanQuery, a single "loan" object, to and from JSON, and
 * delegates the loan to TypedNodeAdapter.
 */
package app.graphql.adapter

import app.graphql.FullLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanWrapperAdapter: Adapter<FullLoanQuery.Data> {
  private val FIELD_NAMES = listOf(
    "loan"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullLoanQuery.Data {
    var loan: FullLoanQuery.Loan? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the loan object before TypedNodeAdapter reads it. A null or missing
        // loan leaves loan = null in the returned Data.
        0 -> loan = TypedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return FullLoanQuery.Data(
      loan = loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanQuery.Data) {
    writer.name("loan")
    // Writes "loan" through the same buffered wrapper, even when it is null.
    TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
  }
}
