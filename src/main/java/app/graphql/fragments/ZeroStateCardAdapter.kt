/*
 * Converts a zero-state card between JSON and ZeroStateCard. fromJson matches the five keys in any
 * order and requires all of them. toJson, through write, emits them under the same names,
 * including the camelCase primaryColor, so its output reads back unchanged.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ZeroStateCardAdapter: Adapter<ZeroStateCard> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZeroStateCard {
        var typeName: String? = null
        var title: String? = null
        var subtitle: String? = null
        var primaryColor: String? = null
        var image: String? = null

        // Each selectName result is an index into RESPONSE_NAMES, and the branch numbers must
        // follow that list's order. Any result outside 0 to 4 ends the loop, so only the listed
        // keys are ever stored.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> primaryColor = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any key is missing, for example image, checkNotNull(image) throws
        // IllegalStateException, so no partially filled card is ever built.
        return ZeroStateCard(
            checkNotNull(typeName),
            checkNotNull(title),
            checkNotNull(subtitle),
            checkNotNull(primaryColor),
            checkNotNull(image)
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZeroStateCard
    ) {
        // Write order follows RESPONSE_NAMES, although fromJson does not depend on key order.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("primaryColor")
        StringAdapter.toJson(writer, customScalarAdapters, value.primaryColor)
        writer.name("image")
        StringAdapter.toJson(writer, customScalarAdapters, value.image)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZeroStateCard
    ) {
        write(writer, customScalarAdapters,value)    }

    private val RESPONSE_NAMES = listOf(
        "__typename",
        "title",
        "subtitle",
        "primaryColor",
        "image",
    )
}
