/*
 * Converts a default loan milestone definition, made of a required id and an optional name,
 * between JSON and ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdNameAdapter : Adapter<ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition> {

    /**
     * Index 0 feeds id and index 1 feeds name in the when below, so the order here must match
     * those branches.
     */
    private val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition {
        var id: String? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter expects a non-null string here, unlike name, which accepts JSON
                // null through NullableStringAdapter.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For {"name":"Closed"} with no id key, id stays null and the !! throws; {"id":"5"} alone
        // gives id "5" and a null name.
        return ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition(
            id = id!!,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
