/*
 * Converts the top-level data of GetVOIELoanAppDetailsQuery, a single "user_loan_app" object, to
 * and from JSON, and delegates the nested object to BorrowersAdapter without buffering.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppWrapperAdapter: Adapter<GetVOIELoanAppDetailsQuery.Data> {
  private val FIELD_NAMES = listOf(
    "user_loan_app"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetVOIELoanAppDetailsQuery.Data {
    var userLoanApp: GetVOIELoanAppDetailsQuery.User_loan_app? = null

    // A missing or null "user_loan_app" leaves userLoanApp null. The loop ends once selectName
    // returns an index outside FIELD_NAMES.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> userLoanApp = BorrowersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return GetVOIELoanAppDetailsQuery.Data(
      user_loan_app = userLoanApp
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery.Data) {
    writer.name("user_loan_app")
    // The key is written in every case, as null when user_loan_app is null.
    BorrowersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }
}
