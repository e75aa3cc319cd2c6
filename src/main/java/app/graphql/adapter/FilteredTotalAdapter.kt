/*
 * Reads and writes the filteredTotal count of loan applications as
 * TotalLoanAppsQuery.TotalLoanAppsUserLoanApps.
 */
package app.graphql.adapter

import app.graphql.TotalLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FilteredTotalAdapter : Adapter<TotalLoanAppsQuery.TotalLoanAppsUserLoanApps> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoanAppsQuery.TotalLoanAppsUserLoanApps {
        var filteredTotal: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter is the non-null integer adapter, unlike NullableIntAdapter, so the
                // value read here is never null.
                0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If filteredTotal never appeared, !! throws NullPointerException instead of defaulting
        // the count to 0.
        return TotalLoanAppsQuery.TotalLoanAppsUserLoanApps(filteredTotal!!)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoanAppsQuery.TotalLoanAppsUserLoanApps) {
        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    }

    private val RESPONSE_NAMES = listOf("filteredTotal")
}
