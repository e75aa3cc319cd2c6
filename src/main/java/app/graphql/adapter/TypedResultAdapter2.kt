/*
 * Reads a credit loan borrower of GetCreditLoanBorrowersQuery as its __typename plus a fragment
 * whose fields PersonalInfoAdapter2 parses. fromJson reads the same JSON object twice: first for
 * __typename, then again from the start for the fragment. toJson writes __typename and then lets
 * PersonalInfoAdapter2 add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import app.loan.graphql.PersonalInfoAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedResultAdapter2 : Adapter<GetCreditLoanBorrowersQuery.Borrower> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanBorrowersQuery.Borrower {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val __creditLoanBorrowerFragment =
        PersonalInfoAdapter2.fromJson(reader, customScalarAdapters)
    // __typename must be present. The !! throws NullPointerException if it was missing, even when
    // the fragment parsed successfully.
    return GetCreditLoanBorrowersQuery.Borrower(
      __typename = __typename!!,
      creditLoanBorrowerFragment = __creditLoanBorrowerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Borrower) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PersonalInfoAdapter2.toJson(writer, customScalarAdapters,
        value.creditLoanBorrowerFragment)
  }
}
