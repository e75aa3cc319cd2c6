/*
 * Converts the top-level data of FetchVerificationOrderGuidQuery, which holds two optional
 * objects, loan and user_loan_app. Each is delegated to its own object adapter, wrapped so that a
 * JSON null yields a null property. toJson always writes both keys, null or not.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanResultAdapter : Adapter<FetchVerificationOrderGuidQuery.Data> {
  private val responseNames: List<String> = listOf("loan", "user_loan_app")
  const val version: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.Data {
    var loan: FetchVerificationOrderGuidQuery.Loan? = null
    var userLoanApp: FetchVerificationOrderGuidQuery.User_loan_app? = null

    // Indices 0 and 1 follow responseNames. obj() handles the nested object's braces around the
    // inner adapter, and nullable() turns a JSON null into null, so "loan": null leaves loan null
    // without calling VerificationOrdersAdapter.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> loan = VerificationOrdersAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> userLoanApp = VerificationOrdersAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return FetchVerificationOrderGuidQuery.Data(
      loan = loan,
      user_loan_app = userLoanApp,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchVerificationOrderGuidQuery.Data,
  ) {
    writer.name("loan")
    VerificationOrdersAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.loan)

    writer.name("user_loan_app")
    VerificationOrdersAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.user_loan_app)
  }
}
