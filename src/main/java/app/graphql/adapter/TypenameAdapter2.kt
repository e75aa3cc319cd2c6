/*
 * Reads and writes a contact from ContactLookupRequest. __typename is read first, then LinkAdapter
 * reads the same object again to fill webLinksFragment. toJson writes __typename and lets
 * LinkAdapter add its own fields to the same JSON object.
 */
package app.graphql.adapter

import app.graphql.ContactLookupRequest
import app.loan.graphql.LinkAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter2 : Adapter<ContactLookupRequest.Contact> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactLookupRequest.Contact {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // The rewind above must happen first, since the loop has consumed every name; it needs a
        // reader that can go back to the start of the object.
        val webLinksFragment = LinkAdapter.fromJson(reader, customScalarAdapters)
        // !! throws NullPointerException if __typename never appeared, even when LinkAdapter
        // succeeded.
        return ContactLookupRequest.Contact(typename!!, webLinksFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactLookupRequest.Contact) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        LinkAdapter.toJson(writer, customScalarAdapters, value.webLinksFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
