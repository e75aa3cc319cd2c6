/*
 * Reads and writes a recent-contact partner made of two required strings, id and guid. fromJson
 * collects them by name, and toJson writes them back in id-then-guid order.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [GetRecentContactsQuery.Partner].
 *
 * @see GetRecentContactsQuery.Partner
 */
object IdGuidAdapter : Adapter<GetRecentContactsQuery.Partner> {
    private val RESPONSE_NAMES = listOf("id", "guid")

    const val STABILITY = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.Partner {
        var id: String? = null
        var guid: String? = null
        // The loop ends on any selectName result other than 0 or 1, and a field that has not been
        // seen stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! checks make a missing id or guid fail with NullPointerException instead of
        // building a partner with a null field.
        return GetRecentContactsQuery.Partner(
            id = id!!,
            guid = guid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentContactsQuery.Partner) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
