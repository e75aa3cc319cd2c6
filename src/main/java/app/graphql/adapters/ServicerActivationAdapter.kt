/*
 * Maps the top-level data of GetLOProfileQuery, which is made of two optional objects:
 * servicer_activation_code, handled by ServicerProfileAdapter, and app_user, handled by
 * TeamMembersAdapter. Each nested adapter is wrapped by obj(), which opens and closes its JSON
 * object, and by nullable(), which turns a JSON null into null. A missing key is not an error at
 * this level; the matching field simply stays null.
 */
package app.graphql.adapters

import app.graphql.queries.GetLOProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerActivationAdapter : Adapter<GetLOProfileQuery.Data> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLOProfileQuery.Data) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLOProfileQuery.Data {
        var servicerActivationCode: GetLOProfileQuery.ServicerActivationCode? = null
        var appUser: GetLOProfileQuery.AppUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This level uses a plain obj(); the buffering that the partner's rewind needs is
                // added by obj(true) inside ServicerProfileAdapter.
                0 -> servicerActivationCode = ServicerProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> appUser = TeamMembersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLOProfileQuery.Data(
                servicerActivationCode = servicerActivationCode,
                appUser = appUser
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLOProfileQuery.Data) {
        writer.name("servicer_activation_code")
        ServicerProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerActivationCode)

        writer.name("app_user")
        TeamMembersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
            "servicer_activation_code",
            "app_user"
    )
}
