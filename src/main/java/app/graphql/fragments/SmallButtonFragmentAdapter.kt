/*
 * Maps a small button JSON object to SmallButtonFragment and back, using only scalar adapters.
 * fromJson fills one local for each RESPONSE_NAMES entry as fields arrive in any order, then
 * builds the fragment. toJson writes the ten fields in RESPONSE_NAMES order.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SmallButtonFragmentAdapter : Adapter<SmallButtonFragment> {
  /**
   * Positions matter: selectName returns the index into this list, and the when branches 0..9 in
   * fromJson rely on this exact order. Adding, removing or reordering a name means renumbering
   * those branches.
   */
  private val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "title",
      "icon",
      "action",
      "actionIcon",
      "appendedIcon",
      "appendedIconText",
      "inCard",
      "style",
      "cardColor"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SmallButtonFragment {
    // Each local starts as null, so a field missing from the JSON stays null; only the three
    // required ones are checked afterwards.
    var __typename: String? = null
    var title: String? = null
    var icon: String? = null
    var action: String? = null
    var actionIcon: String? = null
    var appendedIcon: Boolean? = null
    var appendedIconText: String? = null
    var inCard: Boolean? = null
    var style: String? = null
    var cardColor: String? = null
    while(true) {
      // For example, appendedIcon selects index 5 and is read with NullableBooleanAdapter, so
      // true, false and null are all kept. Any index outside 0..9 ends the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> actionIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> appendedIcon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> appendedIconText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> inCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> style = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> cardColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! on __typename, title and action throws if any of them was absent. The seven optional
    // fields pass through as read, null included.
    return SmallButtonFragment(
        __typename = __typename!!,
        title = title!!,
        icon = icon,
        action = action!!,
        actionIcon = actionIcon,
        appendedIcon = appendedIcon,
        appendedIconText = appendedIconText,
        inCard = inCard,
        style = style,
        cardColor = cardColor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SmallButtonFragment
  ) {
    // Every field is written, null ones included, so the output always contains all ten names.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("actionIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionIcon)
    writer.name("appendedIcon")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.appendedIcon)
    writer.name("appendedIconText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appendedIconText)
    writer.name("inCard")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inCard)
    writer.name("style")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.style)
    writer.name("cardColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardColor)
  }
}
