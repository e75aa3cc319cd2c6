/*
 * Decodes a card slider card in two passes over one JSON object: it first picks out __typename,
 * then rewinds and lets DocumentFolderCardAdapter read the object again for the fragment fields.
 * Encoding mirrors this by writing __typename and then the fragment's fields into the same object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameButtonFragmentAdapter : Adapter<CardSliderFragment.Card> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CardSliderFragment.Card {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This returns to the start of the current object, so the fragment adapter reads all of
        // the object's fields from the beginning; the reader must support rewinding.
        reader.rewind()
        val __cardSliderItemsFragment = DocumentFolderCardAdapter.fromJson(reader, customScalarAdapters)
        return CardSliderFragment.Card(
            typename = _typename!!,
            cardSliderItemsFragment = __cardSliderItemsFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CardSliderFragment.Card
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        DocumentFolderCardAdapter.toJson(writer, customScalarAdapters, value.cardSliderItemsFragment)
    }


    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    internal const val VERSION = 8

}
