/*
 * Reads and writes the user_loan_app object of GetAUSLoanAppBorrowersQuery, whose borrower is
 * required and whose co_borrower may be null. Each side is delegated to its own buffered object
 * adapter, TypedNodeAdapter2 and TypenamedWrapperAdapter. Only co_borrower is wrapped in
 * nullable().
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanBorrowersAdapter : Adapter<GetAUSLoanAppBorrowersQuery.User_loan_app> {
    private val RESPONSE_NAMES = listOf("borrower", "co_borrower")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetAUSLoanAppBorrowersQuery.User_loan_app {
        var _borrower: GetAUSLoanAppBorrowersQuery.Borrower? = null
        var _coBorrower: GetAUSLoanAppBorrowersQuery.Co_borrower? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Without nullable(), a JSON null for borrower is not mapped to Kotlin null. The
                // field is treated as a required object.
                0 -> _borrower = TypedNodeAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                // Here nullable() lets a JSON null become null. A missing key also leaves
                // _coBorrower null.
                1 -> _coBorrower = TypenamedWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without borrower leaves _borrower null, and the !! throws
        // NullPointerException. A missing co_borrower just yields null.
        return GetAUSLoanAppBorrowersQuery.User_loan_app(
            borrower = _borrower!!,
            co_borrower = _coBorrower,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAUSLoanAppBorrowersQuery.User_loan_app,
    ) {
        // toJson mirrors the reader. borrower is written as an object, while a null co_borrower is
        // written as JSON null rather than omitted.
        writer.name("borrower")
        TypedNodeAdapter2.obj(true).toJson(writer, customScalarAdapters, value.borrower)
        writer.name("co_borrower")
        TypenamedWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.co_borrower)
    }
}
