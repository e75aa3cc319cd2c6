/*
 * Converts ShareFlowSearchAppUsersQuery.App_users, which holds a nullable list of nullable nodes
 * that ContactAdapter5 reads and writes one at a time.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodesAdapter2 : Adapter<ShareFlowSearchAppUsersQuery.App_users> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchAppUsersQuery.App_users {
        var nodes: List<ShareFlowSearchAppUsersQuery.Node?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is not buffered here, so ContactAdapter5 reads each node directly from the
                // reader. The inner nullable() accepts null entries, which are removed when the
                // result is built.
                0 -> nodes = ContactAdapter5.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For nodes [a, null, b], the result holds [a, b]; a null or missing nodes list remains
        // null.
        return ShareFlowSearchAppUsersQuery.App_users(
            nodes = nodes?.filterNotNull()
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery.App_users) {
        writer.name("nodes")
        ContactAdapter5.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.nodes)
    }

    private val RESPONSE_NAMES: List<String> = listOf("nodes")
}
