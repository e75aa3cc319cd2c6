/*
 * Reads and writes the top-level data of LoansAndLoanAppsQuery, whose only field is a nullable
 * user object handled by AppUserWrapperAdapter.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UserAdapter2 : Adapter<LoansAndLoanAppsQuery.LoansAndLoanAppsData> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansAndLoanAppsQuery.LoansAndLoanAppsData {
    var __user: LoansAndLoanAppsQuery.User? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // obj() wraps AppUserWrapperAdapter so that the object's braces are read around it, and
        // nullable() lets a JSON null user come back as null.
        0 -> __user = AppUserWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoansAndLoanAppsQuery.LoansAndLoanAppsData(
      user = __user
    )
  }

  /**
   * The user key is always written, with an explicit null when user is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansAndLoanAppsQuery.LoansAndLoanAppsData) {
    writer.name("user")
    AppUserWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
