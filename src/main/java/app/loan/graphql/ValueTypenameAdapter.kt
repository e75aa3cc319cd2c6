/*
 * Reads and writes FullLoanFragment.Borrower as __typename plus a LoanBorrowerFragment that
 * PersonalInfoAdapter parses from the same JSON object, with no typename check.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueTypenameAdapter : Adapter<FullLoanFragment.Borrower> {
  private val KEYS: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullLoanFragment.Borrower {
    // The JSON key is __typename, but the result stores it in the property typename.
    var __typename: String? = null
    var loanBorrowerFragment: LoanBorrowerFragment? = null

    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the start of the same object
    reader.rewind()
    loanBorrowerFragment = PersonalInfoAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename fails with NullPointerException from !! after PersonalInfoAdapter has
    // run.
    return FullLoanFragment.Borrower(
      typename = __typename!!,
      loanBorrowerFragment = loanBorrowerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullLoanFragment.Borrower,
  ) {
    // PersonalInfoAdapter's fields follow __typename in the same object, which the caller must
    // have opened.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    PersonalInfoAdapter.toJson(writer, customScalarAdapters, value.loanBorrowerFragment)
  }
}
