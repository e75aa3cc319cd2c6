/*
 * Reads and writes GetRecentContactsQuery.User, whose only field is a nullable email string.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailFieldAdapter : Adapter<GetRecentContactsQuery.User> {

    private val RESPONSE_NAMES = listOf("email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetRecentContactsQuery.User {
        var email: String? = null

        // The loop ends on any result other than 0. An object without email and one with "email":
        // null both yield a User whose email is null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetRecentContactsQuery.User(
            email
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentContactsQuery.User
    ) {
        // The name is written even when email is null, so the output always holds an email key;
        // the caller must already have begun the enclosing object.
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
}
