/*
 * Converts a contact node to and from GetHermesContactsQuery.Node, pairing its __typename with a
 * fragment that ContactFragmentAdapter reads and writes. fromJson makes two passes over the same
 * object: one for __typename and one, after the rewind, for the fragment. toJson writes __typename
 * and lets the fragment adapter add its fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactsQuery
import app.loan.graphql.ContactFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedEntityAdapter : Adapter<GetHermesContactsQuery.Node> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetHermesContactsQuery.Node {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start.
        reader.rewind()

        val hermesContactFragment = ContactFragmentAdapter.fromJson(reader, customScalarAdapters)
        // typename is passed positionally and must have been read: a node without __typename makes
        // !! throw NullPointerException.
        return GetHermesContactsQuery.Node(
            typename!!,
            hermesContactFragment = hermesContactFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: GetHermesContactsQuery.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContactFragmentAdapter.toJson(writer, customScalarAdapters, value.hermesContactFragment)
    }
}
