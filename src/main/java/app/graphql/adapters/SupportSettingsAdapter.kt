/*
 * Maps a SupportInfoQuery user object to User through its single nullable support_settings field.
 * ResultAdapter handles the nested object in both directions.
 */
package app.graphql.adapters

import app.graphql.queries.SupportInfoQuery.SupportSettings
import app.graphql.queries.SupportInfoQuery.User
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SupportSettingsAdapter : Adapter<User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        var supportSettings: SupportSettings? = null

        val RESPONSE_NAMES = listOf("support_settings")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // buffered = true has Adapters.obj read the whole support_settings object up
                // front, giving ResultAdapter a reader it can rewind; a JSON null or a missing key
                // yields a null supportSettings.
                0 -> supportSettings =
                    Adapters.nullable(Adapters.obj(
                        ResultAdapter,
                        buffered = true
                    )).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return User(
            supportSettings = supportSettings
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        // The key is always written; a null supportSettings becomes JSON null, with the same
        // buffered wrapping as the read side.
        writer.name("support_settings")
        Adapters.nullable(Adapters.obj(
            ResultAdapter,
            buffered = true
        )).toJson(writer, customScalarAdapters, value.supportSettings)
    }
}
