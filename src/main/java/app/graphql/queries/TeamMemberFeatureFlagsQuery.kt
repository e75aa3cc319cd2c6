/*
 * Defines a GraphQL query without variables that fetches the team_member object: its role, profile
 * URL, delete permissions, assigned loan officers and eight nested settings objects. The Apollo
 * runtime takes the request text from query() through document(), writes no variables, and parses
 * the reply through DocumentCardButton.obj() into Data. In Data, teamMember may be null, while
 * each nested setting object inside it is required. Every result class holds only read-only
 * properties and defines its own equals, hashCode and toString over all of them, so results
 * compare as values. The property names, the adapter and the snake_case field names in query()
 * must be changed together.
 */
package app.graphql.queries

import adapters.DocumentCardButton
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Has no constructor parameters, so every instance builds the same request; equals and hashCode at
 * the end of the class rely on this.
 */
class TeamMemberFeatureFlagsQuery : Query<TeamMemberFeatureFlagsQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    override fun name(): String = "TeamMemberFeatureFlags"

    override fun id(): String = "c5a58f3dd36cb172da8382b9e97454fbd158080c247f266327e2cf156429f246"

    /**
     * Reads the text from the companion's query() function on each call rather than from a stored
     * property.
     */
    override fun document(): String = query()

    /**
     * Left empty because the document declares no variables, so nothing is written to the JSON
     * writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    /**
     * Response parsing is delegated to DocumentCardButton, wrapped with Apollo's obj() to read a
     * JSON object.
     */
    override fun adapter(): Adapter<Data> = DocumentCardButton.obj()

    /**
     * teamMember is nullable, so a reply whose team_member is null still yields a Data value;
     * callers must handle that case before reading any flag.
     */
    class Data(
        val teamMember: TeamMember?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (teamMember != other.teamMember) return false
            return true
        }

        override fun hashCode(): Int {
            // A null teamMember hashes to 0, which matches equals, where two null members compare
            // equal.
            return teamMember?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(team_member=$teamMember)"
        }
    }

    /**
     * The five top-level scalars and the list are nullable, while the eight setting objects are
     * declared non-null, so this class cannot hold a team member that lacks any of those objects.
     */
    class TeamMember(
        val roleTypeFormatted: String?,
        val presignedProfileUrl: String?,
        val allowDeleteDocuments: Boolean?,
        val allowCompletedTasksDelete: Boolean?,
        val assignedLoanOfficers: List<AssignedLoanOfficer?>?,
        val featureSetting: FeatureSetting,
        val analyticsSetting: AnalyticsSetting,
        val nexusTeamsSetting: NexusTeamsSetting,
        val ausSetting: AusSetting,
        val voaSetting: VoaSetting,
        val chatSetting: ChatSetting,
        val releaseFlag: ReleaseFlag,
        val teamMemberFeatureSetting: TeamMemberFeatureSetting,
    ) {
        /**
         * Compares every property in declaration order: nullable ones by value, nested settings
         * through their own equals. The first mismatch returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeamMember) return false
            if (roleTypeFormatted != other.roleTypeFormatted) return false
            if (presignedProfileUrl != other.presignedProfileUrl) return false
            if (allowDeleteDocuments != other.allowDeleteDocuments) return false
            if (allowCompletedTasksDelete != other.allowCompletedTasksDelete) return false
            // List equality compares element by element in order and allows null entries, so the
            // same officers in a different order make two TeamMember values unequal.
            if (assignedLoanOfficers != other.assignedLoanOfficers) return false
            if (featureSetting != other.featureSetting) return false
            if (analyticsSetting != other.analyticsSetting) return false
            if (nexusTeamsSetting != other.nexusTeamsSetting) return false
            if (ausSetting != other.ausSetting) return false
            if (voaSetting != other.voaSetting) return false
            if (chatSetting != other.chatSetting) return false
            if (releaseFlag != other.releaseFlag) return false
            if (teamMemberFeatureSetting != other.teamMemberFeatureSetting) return false
            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier chain over all thirteen properties in declaration order,
            // using 0 for any null. The Int may overflow and wrap, which does no harm to hashing.
            // Reordering the lines changes every hash value.
            var result = roleTypeFormatted?.hashCode() ?: 0
            result = 31 * result + (presignedProfileUrl?.hashCode() ?: 0)
            result = 31 * result + (allowDeleteDocuments?.hashCode() ?: 0)
            result = 31 * result + (allowCompletedTasksDelete?.hashCode() ?: 0)
            result = 31 * result + (assignedLoanOfficers?.hashCode() ?: 0)
            result = 31 * result + featureSetting.hashCode()
            result = 31 * result + analyticsSetting.hashCode()
            result = 31 * result + nexusTeamsSetting.hashCode()
            result = 31 * result + ausSetting.hashCode()
            result = 31 * result + voaSetting.hashCode()
            result = 31 * result + chatSetting.hashCode()
            result = 31 * result + releaseFlag.hashCode()
            result = 31 * result + teamMemberFeatureSetting.hashCode()
            return result
        }

        /**
         * Labels use the snake_case GraphQL field names rather than the Kotlin property names, so
         * logged output reads like the query text.
         */
        override fun toString(): String {
            return "Team_member(role_type_formatted=$roleTypeFormatted, presigned_profile_url=$presignedProfileUrl," +
                    " allow_delete_documents=$allowDeleteDocuments, allow_completed_tasks_delete=$allowCompletedTasksDelete," +
                    " assigned_loan_officers=$assignedLoanOfficers, feature_setting=$featureSetting, analytics_setting=$analyticsSetting," +
                    " nexus_teams_setting=$nexusTeamsSetting, aus_setting=$ausSetting, voa_setting=$voaSetting, chat_setting=$chatSetting," +
                    " release_flag=$releaseFlag, team_member_feature_setting=$teamMemberFeatureSetting)"
        }
    }

    /**
     * The query selects only the guid of each assigned loan officer.
     */
    class AssignedLoanOfficer(
        val guid: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssignedLoanOfficer) return false
            if (guid != other.guid) return false
            return true
        }

        override fun hashCode(): Int {
            return guid.hashCode()
        }

        override fun toString(): String {
            return "Assigned_loan_officer(guid=$guid)"
        }
    }

    /**
     * All ten flags are non-null Booleans. The query field loan_overview_tab_enabled is carried in
     * sylaVioTabEnabled.
     */
    class FeatureSetting(
        val unifiedShareFlowEnabled: Boolean,
        val snWatermarkEnabled: Boolean,
        val allowPartnerCobranding: Boolean,
        val sylaVioTabEnabled: Boolean,
        val enableCreditLiabilities: Boolean,
        val orderCreditEnabledForLoan: Boolean,
        val orderCreditEnabledForLoanApp: Boolean,
        val updateMobileCreditView: Boolean,
        val partnersEnabled: Boolean,
        val genericDocUploadsEnabled: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeatureSetting) return false
            if (unifiedShareFlowEnabled != other.unifiedShareFlowEnabled) return false
            if (snWatermarkEnabled != other.snWatermarkEnabled) return false
            if (allowPartnerCobranding != other.allowPartnerCobranding) return false
            if (sylaVioTabEnabled != other.sylaVioTabEnabled) return false
            if (enableCreditLiabilities != other.enableCreditLiabilities) return false
            if (orderCreditEnabledForLoan != other.orderCreditEnabledForLoan) return false
            if (orderCreditEnabledForLoanApp != other.orderCreditEnabledForLoanApp) return false
            if (updateMobileCreditView != other.updateMobileCreditView) return false
            if (partnersEnabled != other.partnersEnabled) return false
            if (genericDocUploadsEnabled != other.genericDocUploadsEnabled) return false
            return true
        }

        override fun hashCode(): Int {
            // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so each flag
            // contributes one of two values before being folded in.
            var result = unifiedShareFlowEnabled.hashCode()
            result = 31 * result + snWatermarkEnabled.hashCode()
            result = 31 * result + allowPartnerCobranding.hashCode()
            result = 31 * result + sylaVioTabEnabled.hashCode()
            result = 31 * result + enableCreditLiabilities.hashCode()
            result = 31 * result + orderCreditEnabledForLoan.hashCode()
            result = 31 * result + orderCreditEnabledForLoanApp.hashCode()
            result = 31 * result + updateMobileCreditView.hashCode()
            result = 31 * result + partnersEnabled.hashCode()
            result = 31 * result + genericDocUploadsEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            // sylaVioTabEnabled is printed under its query name, loan_overview_tab_enabled.
            return "Feature_setting(unified_share_flow_enabled=$unifiedShareFlowEnabled, sn_watermark_enabled=$snWatermarkEnabled," +
                    " allow_partner_cobranding=$allowPartnerCobranding, loan_overview_tab_enabled=$sylaVioTabEnabled, enable_credit_liabilities=$enableCreditLiabilities," +
                    " order_credit_enabled_for_loan=$orderCreditEnabledForLoan, order_credit_enabled_for_loan_app=$orderCreditEnabledForLoanApp, update_mobile_credit_view=$updateMobileCreditView," +
                    " partners_enabled=$partnersEnabled, generic_doc_uploads_enabled=$genericDocUploadsEnabled)"
        }
    }

    /**
     * pendoAnalyticsId is a non-null String, so this class requires a value even when
     * logAnalyticsToPendo is false.
     */
    class AnalyticsSetting(
        val logAnalyticsToPendo: Boolean,
        val pendoAnalyticsId: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnalyticsSetting) return false
            if (logAnalyticsToPendo != other.logAnalyticsToPendo) return false
            if (pendoAnalyticsId != other.pendoAnalyticsId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = logAnalyticsToPendo.hashCode()
            result = 31 * result + pendoAnalyticsId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Analytics_setting(log_analytics_to_pendo=$logAnalyticsToPendo, pendo_analytics_id=$pendoAnalyticsId)"
        }
    }

    /**
     * Mirrors the nexus_teams_setting selection; like the other setting classes, its equals and
     * hashCode cover every property.
     */
    class NexusTeamsSetting(
        val loanOfficerLoanAccess: Boolean,
        val loanDetailsActivityLog: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NexusTeamsSetting) return false
            if (loanOfficerLoanAccess != other.loanOfficerLoanAccess) return false
            if (loanDetailsActivityLog != other.loanDetailsActivityLog) return false
            return true
        }

        override fun hashCode(): Int {
            var result = loanOfficerLoanAccess.hashCode()
            result = 31 * result + loanDetailsActivityLog.hashCode()
            return result
        }

        override fun toString(): String {
            return "Nexus_teams_setting(loan_officer_loan_access=$loanOfficerLoanAccess, loan_details_activity_log=$loanDetailsActivityLog)"
        }
    }

    /**
     * Four independent Booleans; nothing here ties lpaEnabled, duEnabled or viewDuFindingsEnabled
     * to ausEnabled.
     */
    class AusSetting(
        val ausEnabled: Boolean,
        val lpaEnabled: Boolean,
        val duEnabled: Boolean,
        val viewDuFindingsEnabled: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AusSetting) return false
            if (ausEnabled != other.ausEnabled) return false
            if (lpaEnabled != other.lpaEnabled) return false
            if (duEnabled != other.duEnabled) return false
            if (viewDuFindingsEnabled != other.viewDuFindingsEnabled) return false
            return true
        }

        override fun hashCode(): Int {
            var result = ausEnabled.hashCode()
            result = 31 * result + lpaEnabled.hashCode()
            result = 31 * result + duEnabled.hashCode()
            result = 31 * result + viewDuFindingsEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "Aus_setting(aus_enabled=$ausEnabled, lpa_enabled=$lpaEnabled, du_enabled=$duEnabled, view_du_findings_enabled=$viewDuFindingsEnabled)"
        }
    }

    /**
     * As in AusSetting, voaEnabled places no constraint on the other three flags in this class.
     */
    class VoaSetting(
        val voaEnabled: Boolean,
        val voieEnabled: Boolean,
        val refineRefreshedReportsEnabled: Boolean,
        val refreshEnabled: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VoaSetting) return false
            if (voaEnabled != other.voaEnabled) return false
            if (voieEnabled != other.voieEnabled) return false
            if (refineRefreshedReportsEnabled != other.refineRefreshedReportsEnabled) return false
            if (refreshEnabled != other.refreshEnabled) return false
            return true
        }

        override fun hashCode(): Int {
            var result = voaEnabled.hashCode()
            result = 31 * result + voieEnabled.hashCode()
            result = 31 * result + refineRefreshedReportsEnabled.hashCode()
            result = 31 * result + refreshEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "Voa_setting(voa_enabled=$voaEnabled, voie_enabled=$voieEnabled, refine_refreshed_reports_enabled=$refineRefreshedReportsEnabled," +
                    " refresh_enabled=$refreshEnabled)"
        }
    }

    class ChatSetting(
        val muteChatChannels: Boolean,
        val allowSendingAttachments: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatSetting) return false
            if (muteChatChannels != other.muteChatChannels) return false
            if (allowSendingAttachments != other.allowSendingAttachments) return false
            return true
        }

        override fun hashCode(): Int {
            // Example: muteChatChannels true and allowSendingAttachments false give 31 * 1231 +
            // 1237 = 39398. Swapping the two values gives 31 * 1237 + 1231 = 39578, so order
            // matters.
            var result = muteChatChannels.hashCode()
            result = 31 * result + allowSendingAttachments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Chat_setting(mute_chat_channels=$muteChatChannels, allow_sending_attachments=$allowSendingAttachments)"
        }
    }

    /**
     * Holds the two switches selected under release_flag; both are required Booleans.
     */
    class ReleaseFlag(
        val mobileScannerRevamp: Boolean,
        val mobileCalcRevamp: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReleaseFlag) return false
            if (mobileScannerRevamp != other.mobileScannerRevamp) return false
            if (mobileCalcRevamp != other.mobileCalcRevamp) return false
            return true
        }

        override fun hashCode(): Int {
            var result = mobileScannerRevamp.hashCode()
            result = 31 * result + mobileCalcRevamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "Release_flag(mobile_scanner_revamp=$mobileScannerRevamp, mobile_calc_revamp=$mobileCalcRevamp)"
        }
    }

    class TeamMemberFeatureSetting(
        val tmMobileDashboard: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeamMemberFeatureSetting) return false
            if (tmMobileDashboard != other.tmMobileDashboard) return false
            return true
        }

        /**
         * With a single flag, the hash is the Boolean's own, either 1231 or 1237.
         */
        override fun hashCode(): Int {
            return tmMobileDashboard.hashCode()
        }

        override fun toString(): String {
            return "Team_member_feature_setting(tm_mobile_dashboard=$tmMobileDashboard)"
        }
    }

    /**
     * The query has no state, so any two instances of this exact class are equal. Comparing
     * classes rather than using an is check means a subclass instance never equals a base
     * instance.
     */
    override fun equals(other: Any?): Boolean = other != null && this::class == other::class

    /**
     * Consistent with equals: every instance of the class shares one hash.
     */
    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        // Builds the document from fixed literal pieces, and each brace-delimited group matches
        // one nested class above. The same text is returned on every call.
        fun query(): String = "query TeamMemberFeatureFlags { team_member { role_type_formatted presigned_profile_url" +
                " allow_delete_documents allow_completed_tasks_delete assigned_loan_officers { guid } feature_setting" +
                " { unified_share_flow_enabled sn_watermark_enabled allow_partner_cobranding loan_overview_tab_enabled" +
                " enable_credit_liabilities order_credit_enabled_for_loan order_credit_enabled_for_loan_app" +
                " update_mobile_credit_view partners_enabled generic_doc_uploads_enabled } analytics_setting" +
                " { log_analytics_to_pendo pendo_analytics_id } nexus_teams_setting { loan_officer_loan_access" +
                " loan_details_activity_log } aus_setting { aus_enabled lpa_enabled du_enabled view_du_findings_enabled" +
                " } voa_setting { voa_enabled voie_enabled refine_refreshed_reports_enabled refresh_enabled }" +
                " chat_setting { mute_chat_channels allow_sending_attachments } release_flag { mobile_scanner_revamp" +
                " mobile_calc_revamp } team_member_feature_setting { tm_mobile_dashboard } } }"
    }
}
