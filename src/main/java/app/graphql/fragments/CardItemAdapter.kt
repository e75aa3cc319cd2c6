/*
 * Reads and writes CallToActionCardFragment as a flat JSON object of eight string fields. fromJson
 * collects each field by its index in RESPONSE_NAMES, in whatever order the JSON presents them,
 * and then builds the fragment, requiring the four non-null fields. write emits all eight names in
 * list order and writes JSON null for absent optional values.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardItemAdapter: Adapter<CallToActionCardFragment> {
    /**
     * Positions here are the indices matched in fromJson, so inserting or reordering a name means
     * renumbering the when branches.
     */
    private val RESPONSE_NAMES = listOf("__typename", "title", "callToActionSubtitle", "illustration", "description", "callToActionText", "actionType", "actionUrl")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallToActionCardFragment) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallToActionCardFragment {
        var _typename: String? = null
        var title: String? = null
        var callToActionSubtitle: String? = null
        var illustration: String? = null
        var description: String? = null
        var callToActionText: String? = null
        var actionType: String? = null
        var actionUrl: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // Optional fields use NullableStringAdapter, which accepts a JSON null; the
                // required ones use StringAdapter.
                2 -> callToActionSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> illustration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> callToActionText = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> actionType = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> actionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The !! on __typename, title, callToActionText and actionType throws a
        // NullPointerException when one of them never appeared in the JSON. A missing optional
        // field just stays null.
        return CallToActionCardFragment(
            __typename = _typename!!,
            title = title!!,
            callToActionSubtitle = callToActionSubtitle,
            illustration = illustration,
            description = description,
            callToActionText = callToActionText!!,
            actionType = actionType!!,
            actionUrl = actionUrl
        )
    }

    /**
     * Writes into an object the caller has already opened. Unlike the reader, this writes a null
     * optional field as a name with a null value.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallToActionCardFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("callToActionSubtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToActionSubtitle)
        writer.name("illustration")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.illustration)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("callToActionText")
        StringAdapter.toJson(writer, customScalarAdapters, value.callToActionText)
        writer.name("actionType")
        StringAdapter.toJson(writer, customScalarAdapters, value.actionType)
        writer.name("actionUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)
    }

}
