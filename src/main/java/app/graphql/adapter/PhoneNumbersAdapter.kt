/*
 * Converts a borrower's three phone numbers between JSON and GetRecentContactsQuery.LoanBorrower.
 * The JSON keys are snake_case (home_phone, cell_phone, work_phone), while toJson reads the
 * properties homePhone, cellPhone and workPhone. Each value is a nullable string, so an absent key
 * reads as null and a null writes as JSON null.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PhoneNumbersAdapter : Adapter<GetRecentContactsQuery.LoanBorrower> {
  /**
   * The position in this list fixes the branch number in fromJson: 0 is home, 1 is cell, 2 is
   * work.
   */
  private val RESPONSE_NAMES = listOf("home_phone", "cell_phone", "work_phone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.LoanBorrower {
    var home: String? = null
    var cell: String? = null
    var work: String? = null

    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> home = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cell = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> work = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The arguments are passed by position, so this order must match the order of the
    // constructor's parameters.
    return GetRecentContactsQuery.LoanBorrower(home, cell, work)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentContactsQuery.LoanBorrower) {    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
  }
}
