/*
 * Writes the create-prospect mutation's input object as JSON; this adapter only serializes,
 * because fromJson always throws. Each optional field is emitted only when it holds Present, so an
 * absent field is left out of the object entirely. sacId is written unconditionally.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.optional

object ContactInfoAdapter3 : Adapter<CreateProspectMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProspectMutation {
        // Throws IllegalStateException on every call, so this adapter can only write.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProspectMutation) {
        // The name and the value both sit inside the Present check, so an absent firstName adds
        // nothing to the object. The whole Optional, not its inner value, is handed to the
        // optional wrapper.
        if (value.firstName is Present) {
            writer.name("firstName")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.firstName)
        }

        if (value.lastName is Present) {
            writer.name("lastName")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lastName)
        }

        if (value.email is Present) {
            writer.name("email")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.email)
        }

        if (value.cellPhone is Present) {
            writer.name("cellPhone")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.cellPhone)
        }

        // sentText and sentEmail go through the boolean adapter but follow the same present-only
        // rule as the string fields.
        if (value.sentText is Present) {
            writer.name("sentText")
            NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.sentText)
        }

        if (value.sentEmail is Present) {
            writer.name("sentEmail")
            NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.sentEmail)
        }

        // sacId has no Present check and uses the non-null StringAdapter, so it appears in every
        // object this adapter writes.
        writer.name("sacId")
        StringAdapter.toJson(writer, customScalarAdapters, value.sacId)

        if (value.note is Present) {
            writer.name("note")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.note)
        }
    }
}
