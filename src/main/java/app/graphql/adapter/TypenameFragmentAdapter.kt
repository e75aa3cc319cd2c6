/*
 * Reads and writes a Node of ServicerLoanDocDefinitionsQuery: a __typename string plus fragment
 * data that DocDefinitionAdapter handles. Parsing scans the object once for __typename, then
 * rewinds so DocDefinitionAdapter reads the same object from its beginning.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ServicerLoanDocDefinitionsQuery.Node
import app.loan.graphql.DocDefinitionAdapter

object TypenameFragmentAdapter : Adapter<Node> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // The rewind above puts the reader back at the start of the current object, so the
        // fragment adapter sees every field, not only those after __typename. If __typename never
        // appeared, typename!! throws NullPointerException.
        val paginatedFragment = DocDefinitionAdapter.fromJson(reader, customScalarAdapters)
        return Node(
            __typename = typename!!,
            paginatedServicerLoanDocDefinitionFragment = paginatedFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object right after __typename. fromJson
        // can therefore recover both from that one object.
        DocDefinitionAdapter.toJson(writer, customScalarAdapters, value.paginatedServicerLoanDocDefinitionFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")

}
