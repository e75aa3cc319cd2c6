/*
 * Writes the id variable of TMCompanyLogoQuery as a single "id" string field. fromJson always
 * throws, so this adapter only ever serializes.
 */
package app.graphql.adapters

import app.graphql.queries.TMCompanyLogoQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdInputAdapter2 : Adapter<TMCompanyLogoQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMCompanyLogoQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMCompanyLogoQuery) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMCompanyLogoQuery) {
        // There is no Optional check, so the id key appears in every serialized variable set.
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
