/*
 * Reads and writes a calculator link object with three optional fields. fromJson fills local
 * variables from whichever keys appear and builds the model from them, and toJson writes all three
 * keys back in a fixed order.
 */
package app.graphql.adapters

import app.graphql.queries.AvailableCalculatorsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter for CalcLink
 */
object BrowserLinkAdapter : Adapter<AvailableCalculatorsQuery.Calc_link> {
  private val RESPONSE_KEYS = listOf(
      "launch_browser",
      "link_text",
      "url",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableCalculatorsQuery.Calc_link {
    var launchBrowser: Boolean? = null
    var linkText: String? = null
    var url: String? = null

    // The loop takes keys in whatever order the JSON has them and stops once selectName gives an
    // index outside the list. A key that never appears leaves its variable null.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> launchBrowser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> linkText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return AvailableCalculatorsQuery.Calc_link(
        launch_browser = launchBrowser,
        link_text = linkText,
        url = url
    )
  }

  /**
   * Every key is written even when its value is null, so a field missing on input comes out as an
   * explicit JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AvailableCalculatorsQuery.Calc_link) {
    writer.name("launch_browser")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.launch_browser)

    writer.name("link_text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.link_text)

    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
