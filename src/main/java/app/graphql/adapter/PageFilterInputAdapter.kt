/*
 * Writes the optional paging and search variables of ExternalContactsQuery. Each of search, first,
 * after and guid is written only when its value is Optional.Present. Reading this type back is not
 * supported.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import A3.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ExternalContactsQuery

object PageFilterInputAdapter : Adapter<ExternalContactsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactsQuery = error("Input type used in output position")

    /**
     * Each key is guarded separately, so any subset of the four may appear, always in the order
     * search, first, after, guid. For example, if search is Present and the other three are not,
     * the object gets only the search key. A Present value that wraps null still writes its key,
     * so an explicit null stays distinct from an omitted field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactsQuery) {
        if (value.getSearch() is Optional.Present) {
            writer.name("search")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.getSearch())
        }
        if (value.getFirst() is Optional.Present) {
            writer.name("first")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.getFirst())
        }
        if (value.getAfter() is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.getAfter())
        }
        if (value.getGuid() is Optional.Present) {
            writer.name("guid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.getGuid())
        }
    }
}
