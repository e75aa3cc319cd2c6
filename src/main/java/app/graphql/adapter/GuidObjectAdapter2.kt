/*
 * Reads and writes the servicer profile of the app users query, an object carrying just one
 * required string field, guid.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.StringAdapter
import E3.JsonReader
import E3.JsonWriter
import app.graphql.AppUsersQuery

object GuidObjectAdapter2 : Adapter<AppUsersQuery.Servicer_profile> {
    private val FIELD_NAMES = listOf(
        "guid"
    )


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AppUsersQuery.Servicer_profile {
        var guid: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The loop stops on any index other than 0, and a guid that never appeared then makes the
        // !! throw NullPointerException.
        return AppUsersQuery.Servicer_profile(guid = guid!!)

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AppUsersQuery.Servicer_profile
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
