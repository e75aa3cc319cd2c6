package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.AppUsersQuery

/**
 * All three phone numbers are nullable, so a borrower with none decodes to an object of nulls
 * rather than failing.
 */
object PhoneNumbersAdapter2 : Adapter<AppUsersQuery.LoanBorrower> {
  /**
   * Branch indices 0, 1, 2 below follow this order; reordering one list without the other swaps
   * phone types.
   */
  private val FIELD_NAMES = listOf("home_phone", "cell_phone", "work_phone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUsersQuery.LoanBorrower {
    var homePhone: String? = null
    var cellPhone: String? = null
    var workPhone: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AppUsersQuery.LoanBorrower(
        homePhone = homePhone,
        cellPhone = cellPhone,
        workPhone = workPhone
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUsersQuery.LoanBorrower,
  ) {
    // All three keys are always written, whether null or not.
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
  }
}
