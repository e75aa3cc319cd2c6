/*
 * Defines a user search for the share flow that returns at most four matching app users.
 * ShareFlowSearchAppUsersQueryVariablesAdapter writes the optional search term, and
 * AppUsersAdapter reads the response into Data, App_users and a list of Node.
 */
package app.graphql

import app.graphql.adapter.AppUsersAdapter
import app.graphql.adapter.ShareFlowSearchAppUsersQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ShareFlowSearchAppUsersQuery(
    val search: Optional<String?>
) : Query<ShareFlowSearchAppUsersQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    data class Data(
        val app_users: App_users?
    ) : Query.Data

    data class App_users(
        val nodes: List<Node>?
    )

    data class Node(
        val id: String,
        val unformatted_phone: String?,
        val email: String?,
        val lastName: String?,
        val name: String?
    )

    companion object {
        /**
         * The query asks for only the first 4 users matched against the five listed search_fields.
         * ${'$'} yields a literal dollar sign inside the raw string, and trimIndent removes its
         * common indentation and the blank first and last lines.
         */
        fun getDocument(): String = """
            query shareFlowSearchAppUsers(${'$'}search: String) { app_users(search: ${'$'}search, first: 4, search_fields: ["email","name","last_name","name last_name","unformatted_phone"]) { nodes { id unformatted_phone email lastName name } } }
        """.trimIndent()
    }

    override fun id(): String = "d004c660e4296a1fd727b428acf91fb2d5aba29c258c62731d6570e6cc7c05c3"

    override fun name(): String = "shareFlowSearchAppUsers"

    override fun document(): String = Companion.getDocument()

    override fun adapter(): Adapter<Data> = AppUsersAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ShareFlowSearchAppUsersQueryVariablesAdapter.write(
            writer,
            customScalarAdapters,
            this,
        )
    }
}
