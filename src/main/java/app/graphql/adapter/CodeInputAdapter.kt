/*
 * Serializes the variables of ShareFlowSacSearchQuery into a request body; only toJson is usable,
 * since fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object CodeInputAdapter : Adapter<ShareFlowSacSearchQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ShareFlowSacSearchQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery
    ) {
        // The code field is written only when value.code is an A3.D_2.c_2. For any other value
        // neither the name nor a value is emitted, so the object may end up with no fields.
        if (value.code is A3.D_2.c_2) {
            writer.name("code")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
        }
    }
}
