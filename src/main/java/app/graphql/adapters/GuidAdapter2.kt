/*
 * Maps the assigned loan officer object of TeamMemberFeatureFlagsQuery, which holds only a
 * required guid string.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter2 : Adapter<TeamMemberFeatureFlagsQuery.AssignedLoanOfficer> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.AssignedLoanOfficer) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.AssignedLoanOfficer {
        var _guid: String? = null
        // On each pass selectName gives the index of the next key among RESPONSE_NAMES. A 0 stores
        // guid, and any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing guid makes the !! throw a NullPointerException, so every returned officer has
        // a guid.
        return TeamMemberFeatureFlagsQuery.AssignedLoanOfficer(
            guid = _guid!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.AssignedLoanOfficer) {
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        
    }

}
