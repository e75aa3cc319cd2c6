/*
 * Converts one expansion-panel card between JSON and its model. It reads __typename directly, then
 * DashboardCardAdapter reads the same object again, and toJson writes both parts into a single
 * object.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardAdapter : Adapter<ExpansionPanelFragment.ExpansionPanelCard> {
  private val RESPONSE_NAMES: List<String> = listOf(
     "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionPanelFragment.ExpansionPanelCard {
    var __typename: String? = null
    while (true) {
      // Only __typename is listed, so other keys are passed over, and the loop stops once no
      // listed name is left.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding returns to the start of this object so the card fragment sees every key, which
    // needs a buffered reader like the one obj(true) in PanelAdapter supplies.
    reader.rewind()
    val expansionCardFragment = DashboardCardAdapter.fromJson(reader, customScalarAdapters)

    return ExpansionPanelFragment.ExpansionPanelCard(
      __typename = __typename!!,
      expansionCardFragment = expansionCardFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionPanelFragment.ExpansionPanelCard) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    DashboardCardAdapter.toJson(writer, customScalarAdapters, value.expansionCardFragment)
  }
}
