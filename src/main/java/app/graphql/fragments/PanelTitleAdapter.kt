/*
 * Reads a panel title by taking __typename, then rewinding so TitleFragmentAdapter can parse the
 * same object into titleFragment. toJson writes __typename and then the fragment's fields into one
 * object.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PanelTitleAdapter : Adapter<ExpansionPanelFragment.PanelTitle> {
  private val RESPONSE_NAMES = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionPanelFragment.PanelTitle {
    var typename: String? = null

    // The loop stops at the first result other than 0, and a repeated __typename keeps the last
    // value read.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Rewinding needs a buffered reader, which obj(true) in PanelAdapter supplies.
    reader.rewind()

    val titleFragment = TitleFragmentAdapter.fromJson(reader, customScalarAdapters)

    return ExpansionPanelFragment.PanelTitle(
      __typename = typename!!,
      titleFragment = titleFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionPanelFragment.PanelTitle) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
  }
}
