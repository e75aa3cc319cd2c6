/*
 * Writes the ownerGuid and ownerType variables of HermesSyncRequestMutation as JSON fields; it
 * cannot read them back.
 */
package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation
import app.graphql.adapter2.TypeScalarAdapter
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OwnerInputAdapter2 : Adapter<HermesSyncRequestMutation> {
    /**
     * Reading is not supported, and every call throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * ownerGuid and ownerType are emitted without beginObject or endObject, so the caller must
     * already have an object open. ownerType is encoded by TypeScalarAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncRequestMutation) {
        writer.name("ownerGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
        writer.name("ownerType")
        TypeScalarAdapter.toJson(writer, customScalarAdapters, value.ownerType)
    }
}
