/*
 * Converts a borrower contact object between JSON and VOIELoanBorrowerFragment, with six string
 * fields that may each be null or absent. fromJson walks the names of an object the reader is
 * already inside, since it calls no beginObject, and toJson writes the same six names in the same
 * order into an object the writer already has open.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter2 : Adapter<VOIELoanBorrowerFragment> {
  /**
   * Each position here is the index that selectName returns and that fromJson's when branches
   * match, so first_name is 0 and work_phone is 5. Inserting or reordering a name without
   * renumbering the branches sends values to the wrong field; toJson spells the names as literals,
   * so it needs a separate edit.
   */
  private val FIELD_NAMES = listOf(
    "first_name",
    "last_name",
    "email",
    "home_phone",
    "cell_phone",
    "work_phone"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VOIELoanBorrowerFragment {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var homePhone: String? = null
    var cellPhone: String? = null
    var workPhone: String? = null
    // A key that never appears leaves its variable null, and a key seen twice keeps the later
    // value; any selectName result other than 0 to 5 ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> firstName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> homePhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> cellPhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> workPhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return VOIELoanBorrowerFragment(
      first_name = firstName,
      last_name = lastName,
      email = email,
      home_phone = homePhone,
      cell_phone = cellPhone,
      work_phone = workPhone
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VOIELoanBorrowerFragment
  ) {
    writer.name("first_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("email")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("home_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.home_phone)
    writer.name("cell_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.cell_phone)
    writer.name("work_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.work_phone)
  }

  const val VERSION: Int = 8
}
