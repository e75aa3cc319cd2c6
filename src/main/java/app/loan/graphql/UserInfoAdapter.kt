/*
 * Converts a user object with "email" and "full_name" fields to and from
 * CompleteActivityDetails.User. Reading fills two locals as their names are matched and then
 * builds the User; writing emits both fields in a fixed order, with nulls passed through the
 * nullable string adapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserInfoAdapter : Adapter<CompleteActivityDetails.User> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CompleteActivityDetails.User {
        // Both stay null when their field is missing, so a partial object still produces a User.
        var email: String? = null
        var fullName: String? = null

        while (true) {
            // The indices follow RESPONSE_NAMES order: 0 is "email" and 1 is "full_name"; any
            // other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The JSON key "full_name" is stored in fullName and passed to the constructor by
                // position.
                1 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CompleteActivityDetails.User(email, fullName)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteActivityDetails.User,
    ) {
        // The field names written here must match RESPONSE_NAMES so that output read back by
        // fromJson lands on the same indices.
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
    }

    /**
     * Reordering this list changes which branch in fromJson each field reaches.
     */
    private val RESPONSE_NAMES = listOf("email", "full_name")
}
