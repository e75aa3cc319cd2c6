/*
 * Converts the NexusTeamsSetting object of TeamMemberFeatureFlagsQuery: two required Booleans,
 * read by index from RESPONSE_NAMES and checked with !! before the model is built. toJson writes
 * both back under the same keys.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The team member's Nexus Teams flags; both are required.
 */
object LoanOfficerAccessAdapter : Adapter<TeamMemberFeatureFlagsQuery.NexusTeamsSetting> {
    /**
     * loan_officer_loan_access is index 0 and loan_details_activity_log is index 1.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "loan_officer_loan_access",
        "loan_details_activity_log"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.NexusTeamsSetting {
        var loanOfficerLoanAccess: Boolean? = null
        var loanDetailsActivityLog: Boolean? = null
        // The loop fills whichever flag matches and stops on the first result that is neither 0
        // nor 1; a duplicate key simply overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loanOfficerLoanAccess = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> loanDetailsActivityLog = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, {"loan_officer_loan_access": true} alone leaves loanDetailsActivityLog
        // null, and its !! throws.
        return TeamMemberFeatureFlagsQuery.NexusTeamsSetting(
            loanOfficerLoanAccess = loanOfficerLoanAccess!!,
            loanDetailsActivityLog = loanDetailsActivityLog!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.NexusTeamsSetting) {
        writer.name("loan_officer_loan_access")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.loanOfficerLoanAccess)
        writer.name("loan_details_activity_log")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.loanDetailsActivityLog)
    }
}
