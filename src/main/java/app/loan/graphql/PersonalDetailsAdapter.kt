/*
 * Converts CreditLoanAppBorrowerFragment, a set of four nullable text fields for a borrower, to
 * and from JSON. fromJson fills whichever of first_name, last_name, dob and ssn appear, in any
 * order. toJson writes all four names in that order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PersonalDetailsAdapter : Adapter<CreditLoanAppBorrowerFragment> {
  /**
   * Indices 0 to 3 in this list select the matching when branch below, so the list and the
   * branches must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("first_name", "last_name", "dob", "ssn")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreditLoanAppBorrowerFragment {
    var firstName: String? = null
    var lastName: String? = null
    var dob: String? = null
    var ssn: String? = null
    while(true) {
      // None of the fields is required, so an empty object gives a fragment with four nulls and
      // the absence of a key never throws.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> dob = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> ssn = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreditLoanAppBorrowerFragment(
      first_name = firstName,
      last_name = lastName,
      dob = dob,
      ssn = ssn
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreditLoanAppBorrowerFragment,
  ) {
    writer.name("first_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)

    writer.name("last_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)

    writer.name("dob")
    // dob is passed through as a plain string, with no date parsing in either direction.
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.dob)

    writer.name("ssn")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.ssn)
  }
}
