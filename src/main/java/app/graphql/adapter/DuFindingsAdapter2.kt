/*
 * Reads and writes AusSummaryFindingsForLoanQuery.AusSummaryLoan as JSON, with two required
 * booleans and an optional findings object. fromJson keeps reading keys until selectName returns
 * an index outside the three listed, then constructs the result. toJson emits the keys in the same
 * order as RESPONSE_KEYS. The findings object goes through Adapters.obj with its flag set to true,
 * so it is buffered before TypedNodeRefAdapter reads it.
 */
package app.graphql.adapter

import app.graphql.AusSummaryFindingsForLoanQuery
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DuFindingsAdapter2 : Adapter<AusSummaryFindingsForLoanQuery.AusSummaryLoan> {
    private val RESPONSE_KEYS = listOf("can_request_du_findings", "new_du_findings_available", "most_recent_aus_findings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusSummaryFindingsForLoanQuery.AusSummaryLoan {
        // Both booleans must be present. If one is missing, the !! throws when the object ends,
        // and a JSON null for either is rejected by the non-nullable BooleanAdapter.
        var canRequestDuFindings: Boolean? = null
        var newDuFindingsAvailable: Boolean? = null
        var mostRecentAusFindings: AusSummaryFindingsForLoanQuery.AusMostRecentFindings? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> canRequestDuFindings = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> newDuFindingsAvailable = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Because of the nullable wrapper, "most_recent_aus_findings": null becomes a null
                // field without TypedNodeRefAdapter being invoked.
                2 -> mostRecentAusFindings = Adapters.nullable(Adapters.obj(TypedNodeRefAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> return AusSummaryFindingsForLoanQuery.AusSummaryLoan(
                    canRequestDuFindings = canRequestDuFindings!!,
                    newDuFindingsAvailable = newDuFindingsAvailable!!,
                    mostRecentAusFindings = mostRecentAusFindings
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusSummaryFindingsForLoanQuery.AusSummaryLoan) {
        writer.name("can_request_du_findings")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)
        writer.name("new_du_findings_available")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.newDuFindingsAvailable)
        writer.name("most_recent_aus_findings")
        Adapters.nullable(Adapters.obj(TypedNodeRefAdapter, true)).toJson(writer, customScalarAdapters, value.mostRecentAusFindings)
    }
}
