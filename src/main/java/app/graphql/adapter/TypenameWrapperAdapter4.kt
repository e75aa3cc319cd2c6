/*
 * Reads a ShareFlowServicerNode in two passes. The first pass takes the __typename, then the
 * reader is rewound and HermesContactDataAdapter parses the same object again as the fragment.
 * Writing emits __typename and then the fragment's fields into one JSON object. HermesContactData
 * is an import alias of ShareFlowServicerProfile.
 */
package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import app.loan.graphql.ShareFlowServicerProfile as HermesContactData
import app.loan.graphql.HermesContactDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter4 : Adapter<app.graphql.ShareFlowServicerNode> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): app.graphql.ShareFlowServicerNode {
        var _typename: String? = null
        // Filled only by the second pass, after the rewind.
        var hermesContactData: HermesContactData?
        while (true) {
            // The first pass looks only for __typename and ends at the first selectName result
            // other than 0.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Re-read the same object to parse the fragment's fields
        reader.rewind()
        // This depends on the preceding rewind, which needs a rewindable reader such as the
        // buffered one from obj(true); the fragment adapter reads from the object's start.
        hermesContactData = HermesContactDataAdapter.fromJson(reader, customScalarAdapters)
        // The JSON key __typename is stored in the property typename. If it was absent, the !!
        // throws NullPointerException.
        return app.graphql.ShareFlowServicerNode(
            typename = _typename!!,
            fragment = hermesContactData,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: app.graphql.ShareFlowServicerNode,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment adapter writes its fields straight into the current object, next to
        // __typename, with no wrapping name.
        HermesContactDataAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }
}
