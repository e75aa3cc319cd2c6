/*
 * Reads and writes the data of BottomSheetLoanQuery: an optional loan, a required credit state and
 * an optional latest finding. Each is a nested object handed to its own adapter. Both directions
 * use the same wrapped adapters, so the writing and reading shapes agree.
 */
package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanFindingsAdapter : Adapter<BottomSheetLoanQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanQuery.Data {

        var loan: BottomSheetLoanQuery.Loan? = null
        var creditState: BottomSheetLoanQuery.CreditState? = null
        var latestFinding: BottomSheetLoanQuery.LatestFinding? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the loan object before TypenameWrapperAdapter reads it, so
                // that adapter can rewind within the object.
                0 -> loan = app.graphql.adapter.TypenameWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> creditState = app.graphql.adapter.StateAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> latestFinding = app.graphql.adapter.SubmissionDateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // creditState has no nullable() wrapper: a JSON null fails while it is being read, and an
        // absent name fails here at !!.
        return BottomSheetLoanQuery.Data(
            loan,
            creditState!!,
            latestFinding
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanQuery.Data) {
        writer.name("loan")
        app.graphql.adapter.TypenameWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
        writer.name("creditState")
        app.graphql.adapter.StateAdapter.obj().toJson(writer, customScalarAdapters, value.creditState)
        writer.name("latestFinding")
        app.graphql.adapter.SubmissionDateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.latestFinding)
    }

    private val RESPONSE_NAMES = listOf("loan", "creditState", "latestFinding")
}
