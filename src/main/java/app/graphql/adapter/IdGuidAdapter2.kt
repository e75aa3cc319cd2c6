/*
 * Reads and writes the partner object of the app users query, which holds two required strings,
 * "id" and "guid". fromJson collects each value into a local and fails through !! if either key
 * was missing. toJson writes them in id, guid order.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdGuidAdapter2: Adapter<AppUsersQuery.Partner> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AppUsersQuery.Partner {
        var id: String? = null
        var guid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Keys may arrive in any order because each is matched by name, but a missing one fails
        // here with a NullPointerException.
        return AppUsersQuery.Partner(
            id = id!!,
            guid = guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AppUsersQuery.Partner
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    /**
     * The position of each name is the branch index that fromJson uses.
     */
    private val RESPONSE_NAMES = listOf("id", "guid")
}
