/*
 * Converts the data of AusFetchNewFindingsSummaryForLoanMutation between JSON and objects. The
 * JSON key fetch_new_findings maps to the Kotlin property fetchNewFindings, and
 * AusFindingsAdapter2 reads and writes its object.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FetchNewFindingsAdapter2 : Adapter<AusFetchNewFindingsSummaryForLoanMutation.Data> {

    /**
     * Holds the JSON spelling with underscores rather than the property name, because selectName
     * compares against the raw response keys.
     */
    val RESPONSE_NAMES = listOf("fetch_new_findings")

    /**
     * The reader must be inside the data object. Each fetch_new_findings value goes through the
     * nullable AusFindingsAdapter2 wrapper, so a JSON null gives a null property.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation.Data {
        var _fetchNewFindings: AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _fetchNewFindings = AusFindingsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return AusFetchNewFindingsSummaryForLoanMutation.Data(
                fetchNewFindings = _fetchNewFindings
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.Data) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * The key written is the snake_case JSON name that fromJson looks for, so output from this
     * method carries the key the reader expects.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.Data) {
        writer.name("fetch_new_findings")
        AusFindingsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.fetchNewFindings)
    }
}
