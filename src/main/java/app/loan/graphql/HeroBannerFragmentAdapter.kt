/*
 * Converts HeroBannerFragment to and from JSON field by field. fromJson gathers each of the six
 * values into a local as selectName matches its name, then builds the data class. toJson writes
 * the same six names in the same order, so a written object reads back to an equal one. Neither
 * method opens or closes the JSON object, so the caller must be positioned inside it.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object HeroBannerFragmentAdapter : Adapter<HeroBannerFragment> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroBannerFragment {
        var typename: String? = null
        var bannerTitle: String? = null
        var subtitle: String? = null
        var image: String? = null
        var fullScreen: Boolean? = null
        var wrapInCard: Boolean? = null
        // The loop ends once selectName returns an index outside 0 to 5; until then, fields may
        // arrive in any order.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // bannerTitle and subtitle use the nullable string adapter and accept a JSON null;
                // the other four fields are declared non-null.
                1 -> bannerTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> fullScreen = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> wrapInCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename, image, fullScreen and wrapInCard are required; if one was never read, !!
        // throws a NullPointerException.
        return HeroBannerFragment(
            __typename = typename!!,
            bannerTitle = bannerTitle,
            subtitle = subtitle,
            image = image!!,
            fullScreen = fullScreen!!,
            wrapInCard = wrapInCard!!
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: HeroBannerFragment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("bannerTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerTitle)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("image")
        StringAdapter.toJson(writer, customScalarAdapters, value.image)
        writer.name("fullScreen")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.fullScreen)
        writer.name("wrapInCard")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.wrapInCard)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "bannerTitle", "subtitle", "image",
            "fullScreen", "wrapInCard")
}
