/*
 * Converts between a flat JSON object of six contact fields, with snake_case keys, and a
 * VOIELoanAppBorrowerFragment. Every field is a nullable string. The reader loop fills local
 * variables by key and then builds the fragment. The writer emits all six keys in a fixed order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactInfoAdapter2 : Adapter<VOIELoanAppBorrowerFragment> {
  /**
   * selectName returns a position in this list, and the when branches below match those positions
   * to fields. Reordering or inserting names without changing the branches would put values into
   * the wrong fields.
   */
  private val RESPONSE_NAMES = listOf(
    "first_name",
    "last_name",
    "email",
    "home_phone",
    "cell_phone",
    "work_phone"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VOIELoanAppBorrowerFragment {
    // Each local starts as null, so a key that is missing from the JSON gives a null field, not an
    // error.
    var first_name: String? = null
    var last_name: String? = null
    var email: String? = null
    var home_phone: String? = null
    var cell_phone: String? = null
    var work_phone: String? = null

    while (true) {
      // Any result outside 0..5 reaches else and ends the loop. If a key appears twice, the later
      // value overwrites the earlier one.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> first_name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> last_name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> home_phone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> cell_phone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> work_phone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return VOIELoanAppBorrowerFragment(
      firstName = first_name,
      lastName = last_name,
      email = email,
      homePhone = home_phone,
      cellPhone = cell_phone,
      workPhone = work_phone
    )

  }

  /**
   * Writes only name/value pairs, with no beginObject or endObject, so the caller must already
   * have opened the enclosing object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VOIELoanAppBorrowerFragment
  ) {
    // All six names are written even when a value is null. The output therefore always has the
    // full key set, in the same order as RESPONSE_NAMES.
    writer.name("first_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("home_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("cell_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("work_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
  }
}
