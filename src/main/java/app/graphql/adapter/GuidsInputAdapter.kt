/*
 * Writes the optional guids variable of MobileLoanDocUploadScreenDataQuery; fromJson refuses to
 * read it and throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.MobileLoanDocUploadScreenDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import A3.present

object GuidsInputAdapter : Adapter<MobileLoanDocUploadScreenDataQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MobileLoanDocUploadScreenDataQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileLoanDocUploadScreenDataQuery) {
        // An absent guids is left out of the JSON entirely. A present null is written as "guids":
        // null, and a present list such as ["a","b"] is written as an array of strings. The key
        // and the value are always written together.
        if (value.guids is Optional.Present) {
            writer.name("guids")
            StringAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.guids)
        }
    }
}
