/*
 * Converts AusStateForRequestQuery.AusRequestQuery, which holds a state decoded by
 * ArmFixedTermAdapter into AusRequestState and a list of error strings. Both fields are nullable:
 * fromJson leaves either one null when its key is absent or null, and toJson always writes both
 * keys.
 */
package app.graphql.adapter

import app.graphql.AusStateForRequestQuery
import app.graphql.adapter2.ArmFixedTermAdapter
import loan.model.AusRequestState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object StateAndErrorsAdapter : Adapter<AusStateForRequestQuery.AusRequestQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateForRequestQuery.AusRequestQuery {
        var state: AusRequestState? = null
        var errors: List<String>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Only the outer value is nullable: a JSON null state gives null, and any
                    // other value is passed to ArmFixedTermAdapter unchanged.
                    state = ArmFixedTermAdapter.nullable().fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    // The list may be null but its entries may not, because StringAdapter is not
                    // wrapped in nullable(); ["x", null] would fail to parse.
                    errors = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> break
            }
        }

        return AusStateForRequestQuery.AusRequestQuery(
            state = state,
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateForRequestQuery.AusRequestQuery) {
        writer.name("state")
        ArmFixedTermAdapter.nullable().toJson(writer, customScalarAdapters, value.state)

        writer.name("errors")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }

    private val RESPONSE_NAMES = listOf("state", "errors")
}
