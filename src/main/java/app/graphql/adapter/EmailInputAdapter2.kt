/*
 * Serializes the variables of the send letter email mutation into a JSON input object. loanDocGuid
 * and emailType are always written, with emailType going through KeyAdapter. loanGuid, loanAppGuid
 * and email are each written only when their Optional is Present, and reading this type is not
 * supported.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.NullableStringAdapter
import A3.Optional
import A3.StringAdapter
import A3.present
import E3.JsonReader
import E3.JsonWriter
import app.graphql.SendLetterEmailMutation
import app.graphql.adapter2.KeyAdapter

object EmailInputAdapter2 : Adapter<SendLetterEmailMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SendLetterEmailMutation {
        // Any attempt to parse this type fails at once with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SendLetterEmailMutation
    ) {
        writer.name("loanDocGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)
        writer.name("emailType")
        KeyAdapter.toJson(writer, customScalarAdapters, value.emailType)
        // Each of the three optional keys is checked separately, so any mix can be sent. For
        // example, with only email Present the object gets three keys: loanDocGuid, emailType and
        // email.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                value.loanGuid
            )
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                value.loanAppGuid
            )
        }
        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                value.email
            )
        }
    }
}
