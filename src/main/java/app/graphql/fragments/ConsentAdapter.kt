/*
 * Converts a consent record between its JSON form and UserConsentRecordFragment as an Apollo
 * Adapter. fromJson collects five fields by name, in any key order, and then builds the fragment.
 * toJson hands off to write, which emits the same five names that RESPONSE_NAMES matches on, so
 * written output can be read back.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConsentAdapter: Adapter<UserConsentRecordFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserConsentRecordFragment {
        // Each field starts as null so that checkNotNull below can tell a missing key from one
        // that was present.
        var id: String? = null
        var userId: String? = null
        var consentType: Int? = null
        var value: Boolean? = null
        var version: Int? = null

        while(true) {
            // selectName returns the position of the matched name in RESPONSE_NAMES, so each
            // branch number must stay in step with that list, and any other result ends the loop.
            // A key seen twice is overwritten by its later value.
            when (reader.selectName(RESPONSE_NAMES) ) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> consentType = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> version = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All five fields are required: if "version" never appeared, checkNotNull(version) throws
        // IllegalStateException. The arguments are positional, so their order must match the
        // fragment's constructor.
        return UserConsentRecordFragment(
            checkNotNull(id),
            checkNotNull(userId),
            checkNotNull(consentType),
            checkNotNull(value),
            checkNotNull(version)
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserConsentRecordFragment
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("consent_type")
        IntAdapter.toJson(writer, customScalarAdapters, value.consentType)
        writer.name("value")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("version")
        IntAdapter.toJson(writer, customScalarAdapters, value.version)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserConsentRecordFragment
    ) {
        write(writer, customScalarAdapters, value)    }

    private val RESPONSE_NAMES = listOf(
        "id",
        "user_id",
        "consent_type",
        "value",
        "version",
    )
}
