/*
 * Serializes the ShareAppMutation input values to JSON and only writes; reading throws. emailType
 * is always written through KeyAdapter. servicerGuid, partnerGuid and email are optional strings,
 * each emitted only when its Optional is Present.
 */
package app.graphql.adapter

import app.graphql.ShareAppMutation
import app.graphql.adapter2.KeyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

internal object EmailInputAdapter : Adapter<ShareAppMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShareAppMutation {
        // An input value is only ever sent, never decoded, so reaching this method fails at once
        // with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareAppMutation
    ) {
        // emailType is required, and it is always the first key written.
        writer.name("emailType")
        KeyAdapter.toJson(writer, customScalarAdapters, value.emailType)
        // A value that is not Optional.Present writes neither the name nor a value, so the key is
        // left out of the request rather than sent as null.
        if (value.servicerGuid is Optional.Present) {
            writer.name("servicerGuid")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.servicerGuid
            )
        }
        if (value.partnerGuid is Optional.Present) {
            writer.name("partnerGuid")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.partnerGuid
            )
        }
        // Keys come out in the order emailType, servicerGuid, partnerGuid, email, with unset ones
        // skipped. For example, with only email set, the output holds emailType followed by email.
        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.email
            )
        }
    }
}
