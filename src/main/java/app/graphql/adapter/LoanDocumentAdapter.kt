/*
 * Maps the servicer profile of ServicerLoanDocDefinitionsQuery to and from JSON. It has two
 * required strings, id and guid, and an optional effectiveLoanDocDefinitions object parsed by
 * FilteredNodesAdapter. fromJson gathers the fields in whatever order they arrive and builds the
 * profile at the end. toJson writes name/value pairs only and leaves opening and closing the
 * enclosing object to the caller.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoanDocumentAdapter : Adapter<ServicerLoanDocDefinitionsQuery.Servicer_profile> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "id", "guid", "effectiveLoanDocDefinitions"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.Servicer_profile {
        var id: String? = null
        var guid: String? = null
        var effectiveloandocdefinitions: ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions? = null
        while (true) {
            // Each index is the field's position in RESPONSE_FIELDS. Reordering that list without
            // the branches would store values in the wrong variables.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null here, or an absent key, leaves the definitions null.
                2 -> effectiveloandocdefinitions = FilteredNodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id or guid makes !! throw a NullPointerException.
        return ServicerLoanDocDefinitionsQuery.Servicer_profile(id!!, guid!!, effectiveloandocdefinitions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.Servicer_profile) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("effectiveLoanDocDefinitions")
        FilteredNodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveLoanDocDefinitions)
    }
}
