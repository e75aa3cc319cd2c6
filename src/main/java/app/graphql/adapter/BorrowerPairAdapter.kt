/*
 * Converts GetCreditLoanBorrowersQuery.Loan, which pairs a borrower with a co-borrower, to and
 * from JSON. Each side has its own nested adapter. Both are wrapped with obj(true), so the nested
 * object is buffered before it is read or written, and either side may be null.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BorrowerPairAdapter: Adapter<GetCreditLoanBorrowersQuery.Loan> {
  private val FIELD_NAMES = listOf(
    "borrower",
    "co_borrower"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditLoanBorrowersQuery.Loan {
    var borrower: GetCreditLoanBorrowersQuery.Borrower? = null
    var coBorrower: GetCreditLoanBorrowersQuery.Co_borrower? = null

    // Index 0 is "borrower" and index 1 is "co_borrower", matching FIELD_NAMES. Both are optional,
    // so a loan with only a borrower yields co_borrower = null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> borrower = TypedResultAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> coBorrower = TypeNameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return GetCreditLoanBorrowersQuery.Loan(
      borrower = borrower,
      co_borrower = coBorrower
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Loan) {
    writer.name("borrower")
    TypedResultAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    // Writes the co_borrower key even when it is null, so the output always has both keys.
    TypeNameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.co_borrower)
  }
}
