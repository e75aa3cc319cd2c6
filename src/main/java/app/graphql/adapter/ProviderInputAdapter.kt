/*
 * Writes the variables of OrderAusMutation as JSON and only serializes; fromJson always throws
 * IllegalStateException, because these variables are never read back. loanAppGuid and loanGuid are
 * Optional and written only when present, while provider is always written.
 */
package app.graphql.adapter

import app.graphql.OrderAusMutation
import app.graphql.adapter2.CodeScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object ProviderInputAdapter : Adapter<OrderAusMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAusMutation) {
        // Optional variables are only written when present
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            // Leaving the name out for an absent Optional differs from sending a value: a Present
            // loanAppGuid always writes its name.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        writer.name("provider")
        // provider is written through CodeScalarAdapter rather than a built-in string adapter, and
        // has no presence check.
        CodeScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
    }
}
