/*
 * Converts GetLoanAppDataQuery.Data, which has one optional user_loan_app object, to and from
 * JSON. UserLoanAppNestedAdapter handles the nested fields behind a nullable wrapper. fromJson
 * gathers the key in a loop and builds Data once no known key remains, and toJson passes through
 * writeValue.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserLoanAppAdapter4 : Adapter<GetLoanAppDataQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "user_loan_app",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetLoanAppDataQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      GetLoanAppDataQuery.Data {
    // Left null when user_loan_app is absent, so the result is Data(user_loan_app = null).
    var userLoanApp: GetLoanAppDataQuery.User_loan_app? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> userLoanApp = Adapters.nullable(Adapters.obj(UserLoanAppNestedAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetLoanAppDataQuery.Data(
      user_loan_app = userLoanApp
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoanAppDataQuery.Data,
  ) {
    // Writes the key and its nested value only; the caller opens and closes the enclosing object.
    writer.name("user_loan_app")
    Adapters.nullable(Adapters.obj(UserLoanAppNestedAdapter)).toJson(writer, customScalarAdapters,
        value.user_loan_app)
  }
}
