/*
 * Reads and writes the top-level data of the available-calculators query. That data is a list of
 * calculator names and a list of link objects, and each link is decoded through
 * BrowserLinkAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.AvailableCalculatorsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for AvailableCalculatorsData
 */
object CalculatorLinksAdapter : Adapter<AvailableCalculatorsQuery.Data> {
  private val RESPONSE_KEYS = listOf(
      "available_calculators",
      "calc_links",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableCalculatorsQuery.Data {
    var availableCalculators: List<String>? = null
    var calcLinks: List<AvailableCalculatorsQuery.Calc_link?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> availableCalculators = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // Both the list and each of its entries may be JSON null, so the raw result can hold null
        // elements.
        1 -> calcLinks = BrowserLinkAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // filterNotNull drops null entries, so [link, null, link] becomes a two-entry list. A null or
    // absent calc_links stays null.
    return AvailableCalculatorsQuery.Data(
        available_calculators = availableCalculators,
        calc_links = calcLinks?.filterNotNull()
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AvailableCalculatorsQuery.Data) {
    writer.name("available_calculators")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.available_calculators)

    writer.name("calc_links")
    // The value written here holds no null entries, so null elements dropped on reading do not
    // come back when writing.
    BrowserLinkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.calc_links)
  }
}
