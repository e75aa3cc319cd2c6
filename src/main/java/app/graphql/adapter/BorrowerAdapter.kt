/*
 * Converts a User_loan_app between JSON and its object form. fromJson walks the object's keys by
 * their index in RESPONSE_NAMES and passes each nested object to TypenameFragmentAdapter2 or
 * TypenameNodeAdapter. toJson passes the work to toJsonBorrower, which writes both keys back in a
 * fixed order.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BorrowerAdapter : Adapter<GetCreditLoanAppBorrowersQuery.User_loan_app> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery.User_loan_app {
      var borrower: GetCreditLoanAppBorrowersQuery.Borrower? = null
      var coBorrower: GetCreditLoanAppBorrowersQuery.Co_borrower? = null

      while (true) {
        // The index follows RESPONSE_NAMES, so "borrower" gives 0 and "co_borrower" gives 1, and
        // any other result ends the loop. A key seen twice overwrites the first value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> borrower = Adapters.obj(TypenameFragmentAdapter2, true).fromJson(reader, customScalarAdapters)
          1 -> coBorrower = Adapters.nullable(Adapters.obj(TypenameNodeAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the "borrower" key never appeared, borrower!! throws NullPointerException. A missing
      // co_borrower just stays null.
      return GetCreditLoanAppBorrowersQuery.User_loan_app(
          borrower = borrower!!,
          co_borrower = coBorrower
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCreditLoanAppBorrowersQuery.User_loan_app,
    ) {
      toJsonBorrower(writer, customScalarAdapters, value)
    }

    /**
     * The order matters, because each name's position is the number the when branches in fromJson
     * test.
     */
    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "borrower",
      "co_borrower"
    )

    /**
     * Writes only the two name/value pairs and never opens or closes an object, so the caller must
     * already have one open.
     */
    fun toJsonBorrower(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCreditLoanAppBorrowersQuery.User_loan_app,
    ) {
      writer.name("borrower")
      Adapters.obj(TypenameFragmentAdapter2, true).toJson(writer, customScalarAdapters, value.borrower)
      writer.name("co_borrower")
      Adapters.nullable(Adapters.obj(TypenameNodeAdapter, true)).toJson(writer, customScalarAdapters, value.co_borrower)
    }
  }
