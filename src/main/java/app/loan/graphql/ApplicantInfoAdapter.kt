/*
 * Converts an applicant record between JSON and Borrower using the keys applicant_id,
 * borrower_name and last_name. fromJson fills nullable locals field by field and builds Borrower
 * at the end, while toJson writes the three names in KEYS order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import graphql.AusFindingsType.Borrower

object ApplicantInfoAdapter : Adapter<Borrower> {
  /**
   * selectName returns a position in this list, so the when branches 0, 1 and 2 depend on this
   * order.
   */
  private val KEYS: List<String> = listOf("applicant_id", "borrower_name", "last_name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Borrower {
    var applicantId: Int? = null
    var borrowerName: String? = null
    var lastName: String? = null

    // A repeated key keeps its last value, and an absent key leaves its field null.
    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> applicantId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> borrowerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Borrower(
      applicant_id = applicantId,
      borrower_name = borrowerName,
      last_name = lastName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Borrower,
  ) {
    // No beginObject is written here, so the caller must already have opened the enclosing object.
    writer.name("applicant_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.applicant_id)
    writer.name("borrower_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
  }
}
