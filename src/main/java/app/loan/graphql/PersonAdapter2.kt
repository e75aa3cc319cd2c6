/*
 * Maps a servicer profile between its JSON object and the ServicerProfile model, with id and guid
 * required and name and last_name optional. In both directions, the JSON key last_name corresponds
 * to the lastName property.
 */
package app.loan.graphql

import app.loan.graphql.FullLoanFragment.ServicerProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonAdapter2 : Adapter<ServicerProfile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfile {
        var id: String? = null
        var guid: String? = null
        var name: String? = null
        var lastName: String? = null
        // Each listed key fills its own variable whatever order it arrives in. Any other
        // selectName result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, {"id":"1","guid":"g"} gives ServicerProfile("1", "g", null, null). A
        // missing id or guid makes !! throw.
        return ServicerProfile(id!!, guid!!, name, lastName)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfile) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        // Both optional fields are always written, as JSON null when they are unset.
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "name", "last_name")
}
