/*
 * Parses and writes one Node of GetRecentContactsQuery. A Node holds two required strings, id and
 * guid, an optional timestamp and two optional nested objects. fromJson walks the object's keys
 * once, in any order, dispatching by RESPONSE_NAMES index to StringAdapter, the Date adapter
 * looked up in customScalarAdapters, BorrowerAdapter2 or UserAdapter3. toJson writes all five keys
 * in list order. A Date adapter must be registered in customScalarAdapters under
 * DateTimeScalars.type for either direction to work.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetRecentContactsQuery
import loan.model.DateTimeScalars
import java.util.Date

object UserProfileAdapter2 : Adapter<GetRecentContactsQuery.Node> {

    /**
     * The when branches rely on these indices. For example, the key "prospect" is index 3 and goes
     * to BorrowerAdapter2, and "app_user" is index 4 and goes to UserAdapter3.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "recent_activity", "prospect", "app_user")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetRecentContactsQuery.Node {
        // All five start as null. Only id and guid are forced with !! at construction, so a node
        // missing either throws NullPointerException, while the other three may be absent or null.
        var id: String? = null
        var guid: String? = null
        var recentActivity: Date? = null
        var prospect: GetRecentContactsQuery.Prospect? = null
        var appUser: GetRecentContactsQuery.AppUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters on each read rather than
                // stored, and nullable() lets recent_activity be JSON null.
                2 -> recentActivity = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                3 -> prospect = BorrowerAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> appUser = UserAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetRecentContactsQuery.Node(
            id = id!!,
            guid = guid!!,
            recentActivity = recentActivity,
            prospect = prospect,
            appUser = appUser,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentContactsQuery.Node,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("recent_activity")
        // Uses the same lookup as the read side, so both directions go through the one registered
        // adapter, and a null date is written as JSON null.
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.recentActivity)
        writer.name("prospect")
        BorrowerAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.prospect)
        writer.name("app_user")
        UserAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
    }
}
