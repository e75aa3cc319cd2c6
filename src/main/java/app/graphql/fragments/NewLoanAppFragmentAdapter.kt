/*
 * Reads and writes NewLoanAppFragment as a flat JSON object of four string fields. fromJson
 * collects the fields into locals in any key order, and toJson always emits them in the order of
 * RESPONSE_NAMES.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NewLoanAppFragmentAdapter : Adapter<NewLoanAppFragment> {
  private val RESPONSE_NAMES = listOf(
    "id",
    "guid",
    "borrower_name",
    "loan_number"
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewLoanAppFragment {
    var id: String? = null
    var guid: String? = null
    var borrowerName: String? = null
    var loanNumber: String? = null

    loop@ while (true) {
      // selectName returns the key's index in RESPONSE_NAMES, so each branch number must match
      // that key's position in the list; keys not in the list are skipped, and the loop ends when
      // none remain.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> borrowerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // id and guid are required, so if either key was absent the !! throws NullPointerException,
    // while a missing borrower_name or loan_number simply stays null.
    return NewLoanAppFragment(
      id = id!!,
      guid = guid!!,
      borrower_name = borrowerName,
      loan_number = loanNumber,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewLoanAppFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("borrower_name")
    // A null borrower_name is still written, as an explicit JSON null under its key.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_name)
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_number)
  }
}
