/*
 * Converts a servicer profile object to and from SearchServicersQuery.ServicerProfile, which has a
 * required id and six nullable strings. fromJson fills one local per field as the JSON names
 * arrive, in any order, then passes the locals positionally to the constructor. toJson writes all
 * seven names back in the order of RESPONSE_NAMES, including those whose value is null.
 */
package app.graphql.adapter

import app.graphql.SearchServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileFieldsAdapter : Adapter<SearchServicersQuery.ServicerProfile> {

    /**
     * Each name's position is its when branch index in fromJson. Moving an entry here without
     * moving its branch would put one field's value in another.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "name",
        "presigned_profile_url",
        "last_name",
        "city",
        "state",
        "default_code"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SearchServicersQuery.ServicerProfile {
        var id: String? = null
        var name: String? = null
        var presigned_profile_url: String? = null
        var last_name: String? = null
        var city: String? = null
        var state: String? = null
        var default_code: String? = null

        // Worked example: {"city":"c1","id":"7"} first matches index 4 and then index 0, giving id
        // "7", city "c1" and null for the other five fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> presigned_profile_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> default_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are positional, and all but id share the type String?, so swapping two of them
        // still compiles but mixes up the fields. id!! throws NullPointerException if no id was
        // read.
        return SearchServicersQuery.ServicerProfile(
            id!!,
            name,
            presigned_profile_url,
            last_name,
            city,
            state,
            default_code
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchServicersQuery.ServicerProfile
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("presigned_profile_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.presignedProfileUrl)
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("default_code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultCode)
    }
}
