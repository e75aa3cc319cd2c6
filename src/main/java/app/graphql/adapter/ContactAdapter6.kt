/*
 * Converts a contact node of the external contact query between JSON and its model. fromJson first
 * reads the six plain fields in one pass. Then, if the __typename marks a Contact, it rewinds the
 * reader and lets ContactInfoAdapter5 parse the same object again for the inline fragment. toJson
 * mirrors this: it writes the plain fields and then, when the fragment is present, lets
 * ContactInfoAdapter5 append its fields to the same JSON object.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.NullableStringAdapter
import A3.StringAdapter
import A3.evaluate
import A3.possibleTypes
import E3.JsonReader
import E3.JsonWriter
import app.graphql.ExternalContactQuery

object ContactAdapter6 : Adapter<ExternalContactQuery.Node> {
    private val FIELD_NAMES = listOf(
        "__typename",
        "id",
        "guid",
        "name",
        "lastName",
        "contactType"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ExternalContactQuery.Node {
        var typename: String? = null
        var id: String? = null
        var guid: String? = null
        var name: String? = null
        var lastName: String? = null
        var contactType: String? = null
        // onContact is never set inside the name loop. It is filled only after the loop, from the
        // rewound reader.
        var onContact: ExternalContactQuery.OnContact? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> contactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename decides whether the fragment is parsed, so a response without it fails here
        // with IllegalStateException before any fragment parsing starts.
        typename ?: throw IllegalStateException("__typename was not found")

        // Only "Contact" objects carry the inline fragment; re-read the object for its fields
        if (possibleTypes("Contact").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext,
                null
            )) {
            // The rewind must come after the first pass; without it ContactInfoAdapter5 would
            // start after the fields that pass already consumed.
            reader.rewind()
            onContact = ContactInfoAdapter5.fromJson(reader, customScalarAdapters)
        }

        // id and guid are required and make the !! throw NullPointerException if absent, while the
        // three nullable strings just stay null. For a typename other than Contact, onContact also
        // stays null.
        return ExternalContactQuery.Node(
            __typename = typename,
            id = id!!,
            guid = guid!!,
            name = name,
            lastName = lastName,
            contactType = contactType,
            onContact = onContact
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExternalContactQuery.Node
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("contactType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactType)

        // No key is written for the fragment itself. Its fields are written flat beside the ones
        // above, matching the single object that fromJson reads.
        value.onContact?.let {
            ContactInfoAdapter5.toJson(
                writer,
                customScalarAdapters,
                it
            )
        }
    }
}
