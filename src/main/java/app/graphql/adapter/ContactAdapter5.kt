/*
 * Reads and writes one user node of ShareFlowSearchAppUsersQuery: a required id plus four optional
 * strings. fromJson stores each field in a local var as its name appears, in any order, then
 * builds the Node. toJson emits the five fields in a fixed order into an object the caller has
 * already opened.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object ContactAdapter5 : Adapter<ShareFlowSearchAppUsersQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchAppUsersQuery.Node {
        var _id: String? = null
        var _unformattedPhone: String? = null
        var _email: String? = null
        var _lastName: String? = null
        var _name: String? = null
        // selectName returns the position of the current name in RESPONSE_NAMES, so index 1 means
        // "unformatted_phone". Any result not handled by a branch ends the loop.
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id is required: if the JSON never carried "id", _id stays null and the !! throws a
        // NullPointerException. The other four fields may stay null.
        return ShareFlowSearchAppUsersQuery.Node(
        id = _id!!
        ,        unformatted_phone = _unformattedPhone
        ,        email = _email
        ,        lastName = _lastName
        ,        name = _name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery.Node) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)

        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    /**
     * Each entry's index must match the branch numbers in fromJson, so reordering this list
     * without renumbering the branches would put values in the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(        "id"
        , "unformatted_phone"
        , "email"
        , "lastName"
        , "name"
        
    )
}
