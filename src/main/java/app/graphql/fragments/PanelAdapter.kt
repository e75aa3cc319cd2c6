/*
 * Converts an expansion panel between JSON and ExpansionPanelFragment, handing the nested title to
 * PanelTitleAdapter and each card to CardAdapter. Both nested adapters are wrapped with obj(true),
 * which buffers each nested object so their rewind calls can read it twice. nullable() lets the
 * whole title or card list be null, and list() runs each array element through CardAdapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PanelAdapter : Adapter<ExpansionPanelFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "style",
        "panelTitle",
        "cards",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionPanelFragment {
        var typename: String? = null
        var style: String? = null
        var panelTitle: ExpansionPanelFragment.PanelTitle? = null
        var cards: List<ExpansionPanelFragment.ExpansionPanelCard>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> style = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null here leaves panelTitle null without PanelTitleAdapter being called.
                2 -> panelTitle = PanelTitleAdapter.obj(true)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)

                // Only the list as a whole is nullable; the elements are not wrapped in
                // nullable(), so each one must be a card object.
                3 -> cards = CardAdapter.obj(true)
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // Only __typename is required, and the !! throws if it was absent; style, panelTitle and
        // cards may stay null.
        return ExpansionPanelFragment(
            __typename = typename!!,
            style = style,
            panelTitle = panelTitle,
            cards = cards,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionPanelFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("style")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.style)
        writer.name("panelTitle")
        PanelTitleAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.panelTitle)
        writer.name("cards")
        CardAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.cards)
    }
}
