/*
 * Reads and writes a loanApp entry of LoansAndLoanAppsQuery, which is a __typename string plus the
 * fields of LoanAppFragment. DocumentAdapter handles those fragment fields on the same JSON
 * object.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import app.loan.graphql.DocumentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameValueAdapter : Adapter<LoansAndLoanAppsQuery.LoanApp> {

    /**
     * Only __typename is matched here; the fragment's own keys are left for DocumentAdapter after
     * the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The object is read twice, so the reader must be able to rewind to the start of the current
     * object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansAndLoanAppsQuery.LoanApp {
        var _typename: String? = null
        var _loanAppFragment: app.loan.graphql.LoanAppFragment? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Read the same object again for the fragment's fields
        reader.rewind()
        // Reading from the start again lets DocumentAdapter find its keys wherever they sit
        // relative to __typename.
        _loanAppFragment = DocumentAdapter.fromJson(reader, customScalarAdapters)



        // Both fields are required: a missing __typename throws NullPointerException at !!.
        return LoansAndLoanAppsQuery.LoanApp(
                typename = _typename!!,
                loanAppFragment = _loanAppFragment!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansAndLoanAppsQuery.LoanApp) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * The JSON key is __typename while the property is typename. DocumentAdapter then writes the
     * fragment fields into the same object, with no key of their own.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansAndLoanAppsQuery.LoanApp) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        DocumentAdapter.toJson(writer, customScalarAdapters, value.loanAppFragment)
    }
}
