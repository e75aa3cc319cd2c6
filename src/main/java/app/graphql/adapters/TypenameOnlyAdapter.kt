/*
 * Reads and writes an AssignmentQuery entity that carries only __typename. There is no fragment
 * and no rewind, so a plain forward reader is enough.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentQuery.Entity as Entity2
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameOnlyAdapter : Adapter<Entity2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entity2 {
        var typename: String? = null

        val RESPONSE_NAMES = listOf("__typename")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Every other key in the entity object is skipped; a repeated __typename keeps the
                // last value.
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // typename!! throws if the object had no __typename, so an empty object {} fails to parse.
        return Entity2(
            __typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entity2) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entity2) {
        // __typename is the only field written, mirroring the single field read.
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
