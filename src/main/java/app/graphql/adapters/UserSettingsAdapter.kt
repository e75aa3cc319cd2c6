/*
 * Converts the thirteen-key team member object of a feature flags query between JSON and
 * TeamMemberFeatureFlagsQuery.TeamMember. fromJson takes keys in any order, matches each to
 * RESPONSE_NAMES by position, and hands nested objects to their own adapters through obj(). write
 * emits all thirteen keys in list order. The first five values are nullable scalars or a nullable
 * list, while the eight setting objects are required.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserSettingsAdapter : Adapter<TeamMemberFeatureFlagsQuery.TeamMember> {
    /**
     * A name's position is its branch index in fromJson, from 0 for role_type_formatted to 12 for
     * team_member_feature_setting. Reordering or inserting a name without updating the branches
     * stores values in the wrong variables.
     */
    private val RESPONSE_NAMES = listOf("role_type_formatted", "presigned_profile_url", "allow_delete_documents", "allow_completed_tasks_delete", "assigned_loan_officers", "feature_setting", "analytics_setting", "nexus_teams_setting", "aus_setting", "voa_setting", "chat_setting", "release_flag", "team_member_feature_setting")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.TeamMember {
        // Local variables for member values
        var roleTypeFormatted: String? = null
        var presignedProfileUrl: String? = null
        var allowDeleteDocuments: Boolean? = null
        var allowCompletedTasksDelete: Boolean? = null
        var assignedLoanOfficers: List<TeamMemberFeatureFlagsQuery.AssignedLoanOfficer?>? = null
        var featureSetting: TeamMemberFeatureFlagsQuery.FeatureSetting? = null
        var analyticsSetting: TeamMemberFeatureFlagsQuery.AnalyticsSetting? = null
        var nexusTeamsSetting: TeamMemberFeatureFlagsQuery.NexusTeamsSetting? = null
        var ausSetting: TeamMemberFeatureFlagsQuery.AusSetting? = null
        var voaSetting: TeamMemberFeatureFlagsQuery.VoaSetting? = null
        var chatSetting: TeamMemberFeatureFlagsQuery.ChatSetting? = null
        var releaseFlag: TeamMemberFeatureFlagsQuery.ReleaseFlag? = null
        var teamMemberFeatureSetting: TeamMemberFeatureFlagsQuery.TeamMemberFeatureSetting? = null

        // The label makes break leave the while loop; any selectName result outside 0 to 12 ends
        // decoding.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> roleTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> allowDeleteDocuments = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> allowCompletedTasksDelete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and its entries may be JSON null: the inner nullable() accepts
                // null elements and the outer one a null list.
                4 -> assignedLoanOfficers = GuidAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // The eight setting objects from here on are wrapped with plain obj(), which does
                // not buffer the nested object.
                5 -> featureSetting = FeatureFlagsAdapter5.obj().fromJson(reader, customScalarAdapters)
                6 -> analyticsSetting = PendoAnalyticsAdapter.obj().fromJson(reader, customScalarAdapters)
                7 -> nexusTeamsSetting = LoanOfficerAccessAdapter.obj().fromJson(reader, customScalarAdapters)
                8 -> ausSetting = AusSettingAdapter.obj().fromJson(reader, customScalarAdapters)
                9 -> voaSetting = FeatureFlagsInputAdapter.obj().fromJson(reader, customScalarAdapters)
                10 -> chatSetting = ChatSettingAdapter.obj().fromJson(reader, customScalarAdapters)
                11 -> releaseFlag = MobileRevampFlagsAdapter.obj().fromJson(reader, customScalarAdapters)
                12 -> teamMemberFeatureSetting = TmMobileDashboardAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Absent nullable keys stay null. If any of the eight settings is missing, its !! throws
        // NullPointerException, and the whole team member fails to decode.
        return TeamMemberFeatureFlagsQuery.TeamMember(
            roleTypeFormatted = roleTypeFormatted,
            presignedProfileUrl = presignedProfileUrl,
            allowDeleteDocuments = allowDeleteDocuments,
            allowCompletedTasksDelete = allowCompletedTasksDelete,
            assignedLoanOfficers = assignedLoanOfficers,
            featureSetting = featureSetting!!,
            analyticsSetting = analyticsSetting!!,
            nexusTeamsSetting = nexusTeamsSetting!!,
            ausSetting = ausSetting!!,
            voaSetting = voaSetting!!,
            chatSetting = chatSetting!!,
            releaseFlag = releaseFlag!!,
            teamMemberFeatureSetting = teamMemberFeatureSetting!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.TeamMember) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.TeamMember) {
        with(writer) {
            // Nullable scalars are always written, as JSON null when empty, so every key appears
            // in the output.
            name("role_type_formatted"); NullableStringAdapter.toJson(this, customScalarAdapters, value.roleTypeFormatted)
            name("presigned_profile_url"); NullableStringAdapter.toJson(this, customScalarAdapters, value.presignedProfileUrl)
            name("allow_delete_documents"); NullableBooleanAdapter.toJson(this, customScalarAdapters, value.allowDeleteDocuments)
            name("allow_completed_tasks_delete"); NullableBooleanAdapter.toJson(this, customScalarAdapters, value.allowCompletedTasksDelete)
            // filterNotNull drops null entries, which is why the element adapter here has no
            // nullable() wrapper, unlike the read side. For example, [a, null, b] is written as
            // [a, b], and a null list as JSON null.
            name("assigned_loan_officers"); GuidAdapter2.obj().list().nullable().toJson(this, customScalarAdapters, value.assignedLoanOfficers?.filterNotNull())

            // Each setting is non-null in TeamMember, so it is written by the same object adapter
            // that read it, with no null handling.
            name("feature_setting"); FeatureFlagsAdapter5.obj().toJson(this, customScalarAdapters, value.featureSetting)
            name("analytics_setting"); PendoAnalyticsAdapter.obj().toJson(this, customScalarAdapters, value.analyticsSetting)
            name("nexus_teams_setting"); LoanOfficerAccessAdapter.obj().toJson(this, customScalarAdapters, value.nexusTeamsSetting)
            name("aus_setting"); AusSettingAdapter.obj().toJson(this, customScalarAdapters, value.ausSetting)
            name("voa_setting"); FeatureFlagsInputAdapter.obj().toJson(this, customScalarAdapters, value.voaSetting)
            name("chat_setting"); ChatSettingAdapter.obj().toJson(this, customScalarAdapters, value.chatSetting)
            name("release_flag"); MobileRevampFlagsAdapter.obj().toJson(this, customScalarAdapters, value.releaseFlag)
            name("team_member_feature_setting"); TmMobileDashboardAdapter.obj().toJson(this, customScalarAdapters, value.teamMemberFeatureSetting)
        }
    }
}
