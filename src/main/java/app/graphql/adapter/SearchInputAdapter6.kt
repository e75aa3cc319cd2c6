/*
 * Serializes the single optional search variable of the share flow search prospects query; the
 * adapter only writes and throws on read.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import A3.present
import E3.JsonReader
import E3.JsonWriter
import app.graphql.ShareFlowSearchProspectsQuery

object SearchInputAdapter6 : Adapter<ShareFlowSearchProspectsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShareFlowSearchProspectsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSearchProspectsQuery
    ) {
        // When search is Absent nothing is written, leaving an empty input object, while a Present
        // null writes search: null.
        if (value.search is Optional.Present) {
            writer.name("search")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                value.search
            )
        }
    }
}
