/*
 * Converts between a JSON object with name, last_name and profile_img_url and a
 * SylaVioPartnerFragment; every field is a nullable string. fromJson accepts the fields in any
 * order and leaves missing ones null. toJson always writes all three names.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonNameAdapter : Adapter<SylaVioPartnerFragment> {
    /**
     * Branch numbers in fromJson are positions in this list, so the two must change together.
     */
    private val RESPONSE_NAMES = listOf(
        "name",
        "last_name",
        "profile_img_url"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVioPartnerFragment {
        var name: String? = null
        var lastName: String? = null
        var profileImgUrl: String? = null
        // The loop stops when selectName returns anything but 0–2. For example, {"last_name":"x"}
        // yields name null, last_name "x" and profile_img_url null.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SylaVioPartnerFragment(
            name = name,
            last_name = lastName,
            profile_img_url = profileImgUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVioPartnerFragment) {
        // Writes only name/value pairs, so the caller opens and closes the enclosing object.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
        writer.name("profile_img_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)
    }
}
