/*
 * Reads and writes a row object whose shape depends on its __typename. fromJson first scans the
 * object only for __typename. Then, for each of four concrete type names, it rewinds the reader
 * and lets the matching fragment adapter read the same object from its start; fragments whose type
 * does not match stay null. writeValue reverses this by emitting __typename and then every
 * non-null fragment, and it relies on its caller to open and close the enclosing object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ComponentAdapter : Adapter<ContextGroupFragment.Row> {
    /**
     * Only __typename is selected in the first pass; the fragment fields are read later by the
     * fragment adapters, after a rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ContextGroupFragment.Row {
        var typename: String? = null

        // The loop ends on any selectName result other than index 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing __typename fails here with an IllegalStateException carrying this message,
        // before any fragment is tried.
        check(typename != null) {
            "__typename was not found"
        }

        var propertyCardFragment: PropertyCardFragment? = null
        // Each check matches when typename is the single listed type, so at most one of the four
        // fragments is filled for a row. For example, typename "Title" reads only titleFragment
        // and leaves the other three null. A typename that matches none of the four yields a Row
        // with all fragments null.
        if (possibleTypes("PropertyCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The typename pass has already moved the reader into the object, so it must be
            // rewound before the fragment adapter reads its fields from the beginning.
            reader.rewind()
            propertyCardFragment =
                HeaderCardAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
        }

        var titleFragment: TitleFragment? = null
        if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            titleFragment =
                TitleFragmentAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
        }

        var smallButtonFragment: SmallButtonFragment? = null
        if (possibleTypes("SmallButton").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            smallButtonFragment =
                ActionItemFragmentAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
        }

        var spacerFragment: SpacerFragment? = null
        if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            spacerFragment =
                SpaceAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
        }

        return ContextGroupFragment.Row(
            __typename = typename,
            propertyCardFragment = propertyCardFragment,
            titleFragment = titleFragment,
            smallButtonFragment = smallButtonFragment,
            spacerFragment = spacerFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContextGroupFragment.Row,
    ) {
        writeValue(
            writer,
            customScalarAdapters,
            value,
        )
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContextGroupFragment.Row,
    ) {
        // No beginObject precedes this name, so the caller must already have opened the object.
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename,
        )
        // Null fragments are skipped, so only the fragment chosen during fromJson is written after
        // __typename.
        if (value.propertyCardFragment != null) {
            HeaderCardAdapter.toJson(writer, customScalarAdapters, value.propertyCardFragment)
        }
        if (value.titleFragment != null) {
            TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
        }
        if (value.smallButtonFragment != null) {
            ActionItemFragmentAdapter.toJson(writer, customScalarAdapters, value.smallButtonFragment)
        }
        if (value.spacerFragment != null) {
            SpaceAdapter.toJson(writer, customScalarAdapters, value.spacerFragment)
        }
    }
}
