/*
 * Converts the Co_borrower object of GetCreditLoanBorrowersQuery, made of its __typename plus the
 * fields of CreditLoanBorrowerFragment, between JSON and Kotlin. fromJson makes two passes over
 * one JSON object: the loop reads only __typename, then rewind returns to the object's start so
 * PersonalInfoAdapter2 can read the fragment fields from the same keys. writeValue likewise writes
 * __typename and then lets PersonalInfoAdapter2 add its fields to the same open object, with no
 * separate name in between.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import app.loan.graphql.CreditLoanBorrowerFragment
import app.loan.graphql.PersonalInfoAdapter2

object TypeNameFragmentAdapter: Adapter<GetCreditLoanBorrowersQuery.Co_borrower> {
  private val responseNames: List<String> = listOf(
  		"__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditLoanBorrowersQuery.Co_borrower {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // __typename
          __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val creditLoanBorrowerFragment: CreditLoanBorrowerFragment = PersonalInfoAdapter2.fromJson(reader,
            customScalarAdapters)
    // The fragment has already been read before this point, yet __typename!! still throws
    // NullPointerException when the object had no __typename key.
    return app.graphql.GetCreditLoanBorrowersQuery.Co_borrower(
            __typename = __typename!!,
            creditLoanBorrowerFragment = creditLoanBorrowerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.GetCreditLoanBorrowersQuery.Co_borrower
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.GetCreditLoanBorrowersQuery.Co_borrower
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    PersonalInfoAdapter2.toJson(writer, customScalarAdapters, value.creditLoanBorrowerFragment)
  }
}
