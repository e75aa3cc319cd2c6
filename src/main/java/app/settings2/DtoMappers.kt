/*
 * Runs the team-member feature-flags GraphQL query and turns its response into one SettingsBundle,
 * delivered through a Flow. observeAccount executes the query and hands each settings section of
 * the team member to a private mapper. Each mapper copies fields into a settings type, replacing
 * every null field with false or an empty string. An absent section uses that settings type's
 * no-argument constructor instead. The bundle and the response's errors are put into one
 * ResponseHolder, which is emitted once.
 */
package app.settings2

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Maps the AUS section, where each of the four flags falls to false when null, so a section with
 * all fields null yields all false.
 */
private fun toSettings(ausSetting: TeamMemberFeatureFlagsQuery.AusSetting?): FeatureFlags {
    return FeatureFlags(
        ausSetting?.ausEnabled ?: false,
        ausSetting?.lpaEnabled ?: false,
        ausSetting?.duEnabled ?: false,
        ausSetting?.viewDuFindingsEnabled ?: false
    )
}

/**
 * An absent Pendo id becomes an empty string, so it cannot be told apart from an id sent as empty.
 */
private fun toCredentials(analyticsSetting: TeamMemberFeatureFlagsQuery.AnalyticsSetting?): PendoConfig {
    return PendoConfig(
        analyticsSetting?.logAnalyticsToPendo ?: false,
        analyticsSetting?.pendoAnalyticsId ?: ""
    )
}

/**
 * Carries the chat mute and attachment flags, each false when null.
 */
private fun toPhoneInfo(chatSetting: TeamMemberFeatureFlagsQuery.ChatSetting?): DualToggle {
    return DualToggle(
        chatSetting?.muteChatChannels ?: false,
        chatSetting?.allowSendingAttachments ?: false
    )
}

/**
 * loadedFromServer is always true on this path. Only observeAccount's FeatureSettings() fallback, used
 * when the section is absent, can differ.
 */
private fun toFeatureSettings(featureSetting: TeamMemberFeatureFlagsQuery.FeatureSetting?): FeatureSettings {
    return FeatureSettings(
        allowPartnerCobranding = featureSetting?.allowPartnerCobranding ?: false,
        snWatermarkEnabled = featureSetting?.snWatermarkEnabled ?: false,
        updateMobileCreditView = featureSetting?.updateMobileCreditView ?: false,
        orderCreditEnabledForLoan = featureSetting?.orderCreditEnabledForLoan ?: false,
        orderCreditEnabledForLoanApp = featureSetting?.orderCreditEnabledForLoanApp ?: false,
        loadedFromServer = true,
        partnersEnabled = featureSetting?.partnersEnabled ?: false,
        unifiedShareFlowEnabled = featureSetting?.unifiedShareFlowEnabled ?: false,
        genericDocUploadsEnabled = featureSetting?.genericDocUploadsEnabled ?: false,
        sylaVioTabEnabled = featureSetting?.sylaVioTabEnabled ?: false,
        enableCreditLiabilities = featureSetting?.enableCreditLiabilities ?: false
    )
}

private fun toPasswordPolicy(nexusTeamsSetting: TeamMemberFeatureFlagsQuery.NexusTeamsSetting?): NexusTeamSettings {
    return NexusTeamSettings(
        nexusTeamsSetting?.loanOfficerLoanAccess ?: false,
        nexusTeamsSetting?.loanDetailsActivityLog ?: false
    )
}

private fun toLimits(releaseFlag: TeamMemberFeatureFlagsQuery.ReleaseFlag?): ReleaseFlags {
    return ReleaseFlags(
        releaseFlag?.mobileScannerRevamp ?: false,
        releaseFlag?.mobileCalcRevamp ?: false
    )
}

/**
 * The third value is true only for two or more assigned loan officers: a null list or one officer
 * gives false, while two gives true. A null nested feature setting leaves the dashboard flag
 * false.
 */
private fun toAccount(teamMember: TeamMemberFeatureFlagsQuery.TeamMember?): TeamMemberSettings {
    return TeamMemberSettings(
        teamMember?.roleTypeFormatted ?: "",
        teamMember?.presignedProfileUrl ?: "",
        (teamMember?.assignedLoanOfficers?.size ?: 0) > 1,
        teamMember?.teamMemberFeatureSetting?.tmMobileDashboard ?: false
    )
}

/**
 * This is a cold flow, so the query runs again for each collector, and one holder is emitted per
 * collection.
 */
fun ApolloClientHolder.observeAccount(): Flow<ResponseHolder> {
    return flow {
        val holder = ResponseHolder()
        val response = client.query(TeamMemberFeatureFlagsQuery()).execute()
        val teamMember = response.data?.teamMember
        // Sections missing from the response fall back to their defaults
        val account = SettingsBundle(
            featureSettings = teamMember?.featureSetting?.let { setting -> toFeatureSettings(setting) } ?: FeatureSettings(),
            ausSettings = teamMember?.ausSetting?.let { setting -> toSettings(setting) } ?: FeatureFlags(),
            analyticsSettings = teamMember?.analyticsSetting?.let { setting -> toCredentials(setting) } ?: PendoConfig(),
            nexusTeamSettings = teamMember?.nexusTeamsSetting?.let { setting -> toPasswordPolicy(setting) } ?: NexusTeamSettings(),
            teamMemberSettings = teamMember?.let { member -> toAccount(member) } ?: TeamMemberSettings(),
            chatSettings = teamMember?.chatSetting?.let { setting -> toPhoneInfo(setting) } ?: DualToggle(),
            releaseFlags = teamMember?.releaseFlag?.let { setting -> toLimits(setting) } ?: ReleaseFlags()
        )
        holder.value = account
        // Errors are recorded alongside the parsed value, so a collector may receive both a filled
        // bundle and errors.
        holder.setItemsFromNodes(response.errors)
        emit(holder)
    }
}
