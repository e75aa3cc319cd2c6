/*
 * Converts the Loan of AusLoanBorrowersQuery to and from JSON. fromJson gathers the four keys in
 * any order into nullable locals and builds Loan from them by position. toJson writes them in
 * RESPONSE_NAMES order. The borrower and co_borrower objects go to TypenameAdapter8 and
 * TypenameWithDataAdapter, each buffered and nullable.
 */
package app.graphql.adapter

import app.graphql.AusLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** The loan of AusLoanBorrowersQuery: loan_number, loan_purpose, borrower and co_borrower. */
object LoanParticipantsAdapter : Adapter<AusLoanBorrowersQuery.Loan> {
  /**
   * The index of each name picks the when-branch; for example, "co_borrower" yields 3. The list
   * and the branches must stay aligned.
   */
  private val RESPONSE_NAMES = listOf("loan_number", "loan_purpose", "borrower", "co_borrower")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusLoanBorrowersQuery.Loan {
    var loanNumber: String? = null
    var loanPurpose: String? = null
    var borrower: AusLoanBorrowersQuery.Borrower? = null
    var coBorrower: AusLoanBorrowersQuery.CoBorrower? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanPurpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> borrower = TypenameAdapter8.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> coBorrower = TypenameWithDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is nullable, so no !! is needed, and an object with none of these keys still
    // yields a Loan of four nulls. The arguments are positional, so their order must match the
    // Loan constructor.
    return AusLoanBorrowersQuery.Loan(loanNumber, loanPurpose, borrower, coBorrower)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusLoanBorrowersQuery.Loan) {
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("loan_purpose")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanPurpose)
    writer.name("borrower")
    TypenameAdapter8.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    TypenameWithDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
  }
}
