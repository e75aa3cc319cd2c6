/*
 * Serializes the variables of TalkumentsUrlQuery into a JSON writer. toJson delegates to
 * writeValue, and fromJson refuses to build the query from a response.
 */
package app.graphql.adapters

import app.graphql.queries.TalkumentsUrlQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserDataAdapter : Adapter<TalkumentsUrlQuery> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalkumentsUrlQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalkumentsUrlQuery {
        // Throwing here stops this variables adapter from being used to parse a response.
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalkumentsUrlQuery) {
        // The appUserGuid key is written only for Optional.Present. An absent value leaves the key
        // out entirely, while Present(null) writes an explicit JSON null.
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.appUserGuid)
        }
    }

}
