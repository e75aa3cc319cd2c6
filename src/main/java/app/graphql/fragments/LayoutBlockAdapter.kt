/*
 * Reads and writes a feed card's polymorphic content in Apollo JSON form. fromJson first scans for
 * __typename, and then, for each fragment whose possible type matches it, rewinds the reader and
 * has that fragment's adapter parse the same object again from its start. toJson writes __typename
 * and then passes each non-null fragment to its adapter, writing into the same object. The reader
 * must support rewind, because several adapters can read one object in turn.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LayoutBlockAdapter : Adapter<FeedCardFragment.Content> {
    /**
     * Only __typename is selected here, so selectName returns index 0 for it, and any other result
     * ends the scan.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedCardFragment.Content {
        var __typename: String? = null

        var dividerFragment: DividerFragment? = null
        var tidbitSubtitleFragment: TidbitSubtitleFragment? = null
        var expansionPanelFragment: ExpansionPanelFragment? = null
        var flexRowFragment: FlexRowFragment? = null
        var spacerFragment: SpacerFragment? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename throws IllegalStateException, because every type check below
        // depends on it.
        check(__typename != null) {
            "__typename was not found"
        }

        // These checks are separate ifs, not else-if: a typename that matches several conditions
        // fills several fragments, and one that matches none leaves them all null.
        if (possibleTypes("Divider").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // Rewinding is needed because the scan above has already consumed the reader, and each
            // fragment adapter expects to start at the beginning of the object.
            reader.rewind()
            dividerFragment = DividerFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("Subtitle").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            tidbitSubtitleFragment = TidbitSubtitleFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ExpansionPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            expansionPanelFragment = PanelAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("FlexRow").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            flexRowFragment = ContentSectionAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            spacerFragment = SpaceInfoAdapter.fromJson(reader, customScalarAdapters)
        }

        // Any fragment whose type did not match stays null in the result.
        return FeedCardFragment.Content(__typename, dividerFragment, tidbitSubtitleFragment, expansionPanelFragment, flexRowFragment, spacerFragment)
    }

    /**
     * Opens and closes no object itself, so the caller must wrap these fields in the enclosing
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedCardFragment.Content) {

        with(writer) {
            name("__typename")
            StringAdapter.toJson(this, customScalarAdapters, value.__typename)
            // Inside run, this is the fragment value, while this@with is the writer that the
            // fragment adapter appends its fields to.
            value.dividerFragment?.run { DividerFragmentAdapter.toJson(this@with, customScalarAdapters, this) }
            value.tidbitSubtitleFragment?.run { TidbitSubtitleFragmentAdapter.toJson(this@with, customScalarAdapters, this) }
            value.expansionPanelFragment?.run { PanelAdapter.toJson(this@with, customScalarAdapters, this) }
            value.flexRowFragment?.run { ContentSectionAdapter.toJson(this@with, customScalarAdapters, this) }
            value.spacerFragment?.run { SpaceInfoAdapter.toJson(this@with, customScalarAdapters, this) }
        }
    }
}
