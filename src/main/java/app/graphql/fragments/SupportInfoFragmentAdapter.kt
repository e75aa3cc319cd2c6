/*
 * Reads and writes the support info fragment, whose three string fields are all optional. Unlike
 * the other adapters here, fromJson has no !! checks. A missing key and a JSON null both leave the
 * field null, so no absent field stops the object from being built. toJson always writes all three
 * keys and emits an explicit null for any absent value instead of leaving the key out.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SupportInfoFragmentAdapter : Adapter<SupportInfoFragment> {
    private val RESPONSE_NAMES = listOf("phone", "email", "hours_message")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SupportInfoFragment {
            var _phone: String? = null
            var _email: String? = null
            var _hoursMessage: String? = null
            loop@ while (true) {
                val __name = reader.selectName(RESPONSE_NAMES)
                when (__name) {
                    0 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _hoursMessage =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The local _hoursMessage fills the hours_message property, matching the response
            // name. These positional arguments must follow the data class's order: phone, email,
            // hours_message.
            return SupportInfoFragment(
                _phone,
                _email,
                _hoursMessage
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SupportInfoFragment
    ) {
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("hours_message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hours_message)
    }
}
