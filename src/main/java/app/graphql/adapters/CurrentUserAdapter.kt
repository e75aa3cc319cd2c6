/*
 * Reads and writes the root data of SupportInfoQuery, which holds one nullable user object handled
 * by SupportSettingsAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.SupportInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CurrentUserAdapter : Adapter<SupportInfoQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SupportInfoQuery.Data {
        var user: SupportInfoQuery.User? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) makes the inner adapter open and close the nested JSON object, and
                // nullable() maps a JSON null to a null user. A missing user key also leaves user
                // null.
                0 -> user =
                    SupportSettingsAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return SupportInfoQuery.Data(user = user)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SupportInfoQuery.Data
    ) {
        // On writing, a null user is emitted as an explicit JSON null under the user key.
        writer.name("user")
        SupportSettingsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.user)
    }

    private val RESPONSE_NAMES: List<String> = listOf("user")
}
