/*
 * Reads and writes the Data of GetLoanAppSylaVioQuery, which holds one nullable user_loan_app
 * field. The nested object is taken with obj(true), the buffered form, rather than plain obj().
 * TypenameWrapperAdapter6 then receives the object as an in-memory copy that it can read more than
 * once.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetLoanAppSylaVioQuery

object UserLoanAppAdapter5 : Adapter<GetLoanAppSylaVioQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLoanAppSylaVioQuery.Data {
    var userLoanApp: GetLoanAppSylaVioQuery.User_loan_app? = null
    while (true)  {
      when(reader.selectName(RESPONSE_NAMES)) {
        // A JSON null gives a null userLoanApp without calling TypenameWrapperAdapter6. Any index
        // other than 0 ends the loop.
        0 -> userLoanApp = TypenameWrapperAdapter6.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetLoanAppSylaVioQuery.Data(
      user_loan_app = userLoanApp
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoanAppSylaVioQuery.Data
  ) {
    writer.name("user_loan_app")
    // The buffered form is used for writing as well, matching fromJson.
    TypenameWrapperAdapter6.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.user_loan_app)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "user_loan_app"
  )
}
