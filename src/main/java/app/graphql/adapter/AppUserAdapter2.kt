/*
 * Converts the response's top-level data object to and from AppUserQuery.Data. Its only field,
 * app_user, is passed to TypenameHolderAdapter through a buffered, nullable object wrapper.
 */
package app.graphql.adapter

import app.graphql.AppUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserAdapter2 : Adapter<AppUserQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserQuery.Data {
        var appUser: AppUserQuery.App_user? = null

        while (true) {
            // selectName returns the position of the next known field in RESPONSE_NAMES and skips
            // other fields. At the end of the object it returns -1, which falls to break, so a
            // response without app_user leaves appUser null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appUser = TypenameHolderAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AppUserQuery.Data(
            app_user = appUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserQuery.Data) {
        writer.name("app_user")
        TypenameHolderAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.app_user)
    }

    private val RESPONSE_NAMES: List<String> = listOf("app_user")
}
