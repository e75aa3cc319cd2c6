/*
 * Maps a Borrower of GetCreditLoanAppBorrowersQuery, pairing its __typename with a fragment that
 * PersonalDetailsAdapter reads from the same JSON object. fromJson goes through the object twice:
 * once to find __typename, then, after rewinding, again through PersonalDetailsAdapter.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import app.loan.graphql.PersonalDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter2 : Adapter<GetCreditLoanAppBorrowersQuery.Borrower> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanAppBorrowersQuery.Borrower) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCreditLoanAppBorrowersQuery.Borrower {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above has already moved past the fields PersonalDetailsAdapter must read, so
      // rewind() returns the reader to the start of the current object.
      reader.rewind()
      val personalDetails = PersonalDetailsAdapter.fromJson(reader, customScalarAdapters)
      return GetCreditLoanAppBorrowersQuery.Borrower(
        __typename = __typename!!,
        creditLoanAppBorrowerFragment = personalDetails
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanAppBorrowersQuery.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name() call precedes this, so the fragment's fields are written into the same object
      // right after __typename, not under a nested key.
      PersonalDetailsAdapter.toJson(writer, customScalarAdapters, value.creditLoanAppBorrowerFragment)
    }
  }
