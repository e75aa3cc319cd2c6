/*
 * Reads and writes one item of a flex row's content list, whose concrete shape is known only from
 * its __typename. fromJson first scans the object for __typename. Then, for each fragment type
 * that the typename matches, it rewinds the reader and lets that fragment's adapter parse the same
 * object again. write emits __typename followed by whichever fragments are set. Rewinding relies
 * on the reader being able to go back over the object, which ContentSectionAdapter sets up by
 * wrapping this adapter with obj(true).
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContentItemAdapter: Adapter<FlexRowFragment.Content> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FlexRowFragment.Content {
        var tidbitFragment: TidbitFragment? = null
        var quickLinkFragment: QuickLinkFragment? = null

        var typename: String? = null
        while (true){
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename fails here, before any fragment is attempted, because the choice of
        // fragment depends on it.
        if (typename == null) {
            throw IllegalStateException("__typename was not found".toString())
        }
        // Each matching fragment re-reads the same object from the start
        if (
            possibleTypes("Tidbit").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext,
                null,
            )
        ) {
            reader.rewind()
            tidbitFragment =  TidbitAdapter.fromJson(reader, customScalarAdapters)
        }

        // The two checks are independent ifs rather than else-if. With typename "QuickLink", only
        // quickLinkFragment is filled and tidbitFragment stays null. A typename matching neither,
        // such as "Banner", yields a Content with both fragments null.
        if (
            possibleTypes("QuickLink").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext,
                null,
            )
        ) {
            reader.rewind()
            quickLinkFragment = app.graphql.fragments.QuickLinkFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        return FlexRowFragment.Content(
            __typename = typename,
            tidbitFragment = tidbitFragment,
            quickLinkFragment = quickLinkFragment
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlexRowFragment.Content
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before a fragment, mirroring fromJson, where each fragment is read
        // from the same object as __typename.
        if (value.tidbitFragment != null) {
            TidbitAdapter.toJson(writer, customScalarAdapters, value.tidbitFragment)
        }
        if (value.quickLinkFragment != null) {
            QuickLinkFragmentAdapter.toJson(writer, customScalarAdapters, value.quickLinkFragment)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlexRowFragment.Content
    ) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}
