/*
 * Maps the loan object of GetVOIELoanDetailsQuery to and from JSON. Its borrower is handled by
 * TypedPayloadAdapter and its co_borrower by TypenamedItemAdapter, each as a buffered, nullable
 * object. fromJson collects both fields by name in whatever order they arrive and builds Loan once
 * the loop stops. toJson writes the same two names back in fixed order into an object the caller
 * has opened.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BorrowerPairAdapter2 : Adapter<GetVOIELoanDetailsQuery.Loan> {
    /**
     * The order matters: selectName returns an index into this list, so 0 selects borrower and 1
     * selects co_borrower in the when below.
     */
    private val RESPONSE_NAMES = listOf("borrower", "co_borrower")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetVOIELoanDetailsQuery.Loan {
        var _borrower: GetVOIELoanDetailsQuery.Borrower? = null
        var _coBorrower: GetVOIELoanDetailsQuery.CoBorrower? = null
        // Loops until selectName yields an index with no branch, which ends the read. A name seen
        // twice keeps its last value, and a missing one stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so the inner adapter is able to rewind over
                // it, and nullable() turns a JSON null into a Kotlin null.
                0 -> _borrower = TypedPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> _coBorrower = TypenamedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetVOIELoanDetailsQuery.Loan(
            borrower = _borrower,
            coBorrower = _coBorrower,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetVOIELoanDetailsQuery.Loan,
    ) {
        writer.name("borrower")
        TypedPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
        // The JSON key is co_borrower while the Kotlin property is coBorrower. Only this string
        // ties them together, so it must match the entry in RESPONSE_NAMES.
        writer.name("co_borrower")
        TypenamedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
    }
}
