/*
 * Reads and writes UserConsentRecordQuery.User_consent_record by combining its __typename with the
 * fields that ConsentAdapter parses. fromJson makes two passes over the same object: first it
 * pulls out __typename, then it rewinds and hands the whole object to ConsentAdapter. writeValue
 * mirrors this by writing __typename and then letting ConsentAdapter add its own fields to the
 * same object.
 */
package app.graphql.adapters

import app.graphql.fragments.ConsentAdapter
import app.graphql.queries.UserConsentRecordQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithConsentDataAdapter : Adapter<UserConsentRecordQuery.User_consent_record> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserConsentRecordQuery.User_consent_record) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserConsentRecordQuery.User_consent_record {
        var typename: String? = null
        while (true) {
            // The loop only needs __typename; every other field is read in the second pass, after
            // the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        // rewind() depends on a buffered reader such as the one obj(true) supplies, and
        // ConsentAdapter then starts from the beginning of the same object.
        val userConsentRecordFragment = ConsentAdapter.fromJson(reader, customScalarAdapters)
        // A response without __typename leaves typename null, and the !! throws
        // NullPointerException.
        return UserConsentRecordQuery.User_consent_record(
                __typename = typename!!,
                userConsentRecordFragment = userConsentRecordFragment
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserConsentRecordQuery.User_consent_record) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ConsentAdapter.toJson(writer, customScalarAdapters, value.userConsentRecordFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
    )
}
