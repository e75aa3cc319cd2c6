/*
 * Converts a borrower's home, cell and work phone numbers between JSON and
 * AppUsersQuery.Loan_borrower. All three are nullable, so fromJson accepts any subset of the keys.
 * toJson always writes all three, with JSON null for a missing number. Keys are matched by their
 * position in FIELD_NAMES, so the list order and the when branches must stay in step.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.AppUsersQuery

object PhoneNumbersAdapter2 : Adapter<AppUsersQuery.Loan_borrower> {
  private val FIELD_NAMES = listOf("home_phone", "cell_phone", "work_phone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUsersQuery.Loan_borrower {
    var homePhone: String? = null
    var cellPhone: String? = null
    var workPhone: String? = null
    // Keys can arrive in any order. For example, {"work_phone":"x","home_phone":null} sets
    // workPhone to "x" and leaves the other two null. A repeated key keeps its last value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required, so building the value does not depend on which keys were present.
    return AppUsersQuery.Loan_borrower(
        home_phone = homePhone,
        cell_phone = cellPhone,
        work_phone = workPhone
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUsersQuery.Loan_borrower,
  ) {
    // The output order is fixed as home, cell, work, whatever order the input had.
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.home_phone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cell_phone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.work_phone)
  }
}
