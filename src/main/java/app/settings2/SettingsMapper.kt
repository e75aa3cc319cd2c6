package app.settings2

import app.graphql.queries.SettingsQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: each collection runs the query again and emits exactly one holder, carrying both the
 * mapped data and any GraphQL errors.
 */
fun ApolloClientHolder.fetchSettings(): Flow<ResponseHolder> = flow {
    val responseHolder = ResponseHolder()

    val sd = client.query(SettingsQuery()).execute()

    // A missing data, user or section node skips the mapper and falls back to that class's
    // no-argument defaults, so partial responses still build a full bundle.
    val featureSettings = sd.data?.user?.featureSetting?.toFeatureSettings() ?: FeatureSettings()
    val lbaWareSettings = sd.data?.user?.lbaWareSetting?.toLbaWareSettings() ?: ToggleState()
    val obSettings = sd.data?.user?.obSetting?.toObSettings() ?: ObSettings()
    val ausSettings = sd.data?.user?.ausSetting?.toAusSettings() ?: FeatureFlags()
    val hermesSettings = sd.data?.user?.hermesSetting?.toHermesSettings() ?: HermesPartnerSelection()
    val voaSettings = sd.data?.user?.voaSetting?.toVoaSettings() ?: Flags()
    val analyticsSettings = sd.data?.user?.analyticsSetting?.toAnalyticsSettings() ?: PendoConfig()
    val nexusTeamSettings = sd.data?.user?.nexusTeamsSetting?.toNexusTeamSettings() ?: NexusTeamSettings()
    val lanleVanSettings = sd.data?.user?.lanleVanSetting?.toLanleVanSettings() ?: LanleVanSettings()
    val borrowerWebContentSettings = sd.data?.user?.borrowerWebContentSetting?.toBorrowerWebContentSettings() ?: SingleToggle()
    val chatSettings = sd.data?.user?.chatSetting?.toChatSettings() ?: DualToggle()
    // Unlike the other sections, this one is read from the effective servicer profile rather than
    // from user.
    val loSettings = sd.data?.effectiveServicerProfileSettings?.servicerProfile?.toLoSettings() ?: LoSettings()
    val releaseFlags = sd.data?.user?.releaseFlag?.toReleaseFlags() ?: ReleaseFlags()

    responseHolder.setValue(SettingsBundle(
        featureSettings = featureSettings,
        lbaWareSettings = lbaWareSettings,
        obSettings = obSettings,
        ausSettings = ausSettings,
        hermesSettings = hermesSettings,
        voaSettings = voaSettings,
        analyticsSettings = analyticsSettings,
        nexusTeamSettings = nexusTeamSettings,
        lanleVanSettings = lanleVanSettings,
        loSettings = loSettings,
        borrowerWebContentSettings = borrowerWebContentSettings,
        chatSettings = chatSettings,
        releaseFlags = releaseFlags
    ))
    // Errors are recorded after the data, so a partial response keeps both its data and its
    // errors.
    responseHolder.setItemsFromNodes(sd.errors)

    emit(responseHolder)
}

/**
 * Each null field, or a null section, maps to false.
 */
private fun SettingsQuery.AusSetting?.toAusSettings(): FeatureFlags {
    return FeatureFlags(
        ausEnabled = this?.ausEnabled ?: false,
        lpaEnabled = this?.lpaEnabled ?: false,
        duEnabled = this?.duEnabled ?: false,
        viewDuFindingsEnabled = this?.viewDuFindingsEnabled ?: false
    )
}

/**
 * Without an id, pendoAnalyticsId is the empty string.
 */
private fun SettingsQuery.AnalyticsSetting?.toAnalyticsSettings(): PendoConfig {
    return PendoConfig(
        logAnalyticsToPendo = this?.logAnalyticsToPendo ?: false,
        pendoAnalyticsId = this?.pendoAnalyticsId ?: ""
    )
}

private fun SettingsQuery.LanleVanSetting?.toLanleVanSettings(): LanleVanSettings {
    return LanleVanSettings(
        allowCustomPaymentRequests = this?.allowCustomPaymentRequests ?: false,
        nexusPayMobile = this?.nexusPayMobile ?: false,
        nexusPayTaskEnabled = this?.nexusPayTaskEnabled ?: false,
        requireItpForCustomNexusPayRequests = this?.requireItpForCustomNexusPayRequests ?: false,
        completeNexusPayPaymentOnBehalfOfBorrower = this?.completeNexusPayPaymentOnBehalfOfBorrower ?: false,
        nexusPaySplitPaymentOption = this?.nexusPaySplitPaymentOption ?: false
    )
}

private fun SettingsQuery.BorrowerWebContentSetting?.toBorrowerWebContentSettings(): SingleToggle {
    return SingleToggle(
        hideNewApplicationButton = this?.hideNewApplicationButton ?: false
    )
}

/**
 * Both chat flags default to false when the section or field is null.
 */
private fun SettingsQuery.ChatSetting?.toChatSettings(): DualToggle {
    return DualToggle(
        allowSendingAttachments = this?.allowSendingAttachments ?: false,
        muteChatChannels = this?.muteChatChannels ?: false
    )
}

private fun SettingsQuery.FeatureSetting?.toFeatureSettings(): FeatureSettings {
    return FeatureSettings(
        allowSendingPrequalAndPreappThroughRalmetia = this?.allowSendingPrequalAndPreappThroughRalmetia ?: false,
        unifiedShareFlowEnabled = this?.unifiedShareFlowEnabled ?: false,
        viewDynamicLettersFromMobileLoan = this?.viewDynamicLettersFromMobileLoan ?: false,
        editLoanRelatedContactsOnMobile = this?.editLoanRelatedContactsOnMobile ?: false,
        useLoanContextForBorrower = this?.useLoanContextForBorrower ?: false,
        borrowerDashboardV2Enabled = this?.borrowerDashboardV2Enabled ?: false,
        borrowerMultipleDocUploadEnabled = this?.borrowerMultipleDocUploadEnabled ?: false,
        borrowerValvoRioEnabled = this?.borrowerValvoRioEnabled ?: false,
        enableNewPartnerLoanExperience = this?.enableNewPartnerLoanExperience ?: false,
        snWatermarkEnabled = this?.snWatermarkEnabled ?: false,
        updateMobileCreditView = this?.updateMobileCreditView ?: false,
        orderCreditEnabledForLoan = this?.orderCreditEnabledForLoan ?: false,
        orderCreditEnabledForLoanApp = this?.orderCreditEnabledForLoanApp ?: false,
        borrower1003V2Enabled = this?.borrower1003V2Enabled ?: false,
        showLoaOnBorrowerDashboard = this?.showLoaOnBorrowerDashboard ?: false,
        partnerProfileEditEnabled = this?.partnerProfileEditEnabled ?: false,
        hasMobileLo1003Enabled = this?.hasMobileLo1003Enabled ?: false,
        partnersEnabled = this?.partnersEnabled ?: false,
        allowPartnerCobranding = this?.allowPartnerCobranding ?: false,
        genericDocUploadsEnabled = this?.genericDocUploadsEnabled ?: false,
        canAutoCalculateLoanAmountPreapproval = this?.canAutoCalculateLoanAmountPreapproval ?: false,
        canAutoCalculateLoanAmountPrequal = this?.canAutoCalculateLoanAmountPrequal ?: false,
        sylaVioTabEnabled = this?.sylaVioTabEnabled ?: false,
        lanleVanUiRefreshEnabled = this?.lanleVanUiRefreshEnabled ?: false,
        enableCreditLiabilities = this?.enableCreditLiabilities ?: false,
        brameTorUiEnabled = this?.brameTorUiEnabled ?: false,
        mobileFinicityChaseOauthUpdate = this?.mobileFinicityChaseOauthUpdate ?: false,
        removeManualCreditAuthorization = this?.removeManualCreditAuthorization ?: false,
        ncinoPrivacyPolicy = this?.ncinoPrivacyPolicy ?: false,
        loDashboardMobileRefreshEnabled = this?.loDashboardMobileRefreshEnabled ?: false,
        shareBorrowerInfoConsent = this?.shareBorrowerInfoConsent ?: false
    )
}

/**
 * The partner is stored by its name, or as an empty string when none is selected.
 */
private fun SettingsQuery.HermesSetting?.toHermesSettings(): HermesPartnerSelection {
    return HermesPartnerSelection(
        hermesEnabled = this?.hermesEnabled ?: false,
        hermesSelectedCrmPartner = this?.hermesSelectedCrmPartner?.name ?: ""
    )
}

/**
 * Output names differ from the source fields they read, so renaming either side must keep each
 * pairing as written.
 */
private fun SettingsQuery.LbaWareSetting?.toLbaWareSettings(): ToggleState {
    return ToggleState(
        mimeroEnabled = this?.mimeroLoCompSnapshotForMobile ?: false
    )
}

/**
 * The first two arguments are positional and must follow LoSettings' constructor order.
 */
private fun SettingsQuery.ServicerProfile?.toLoSettings(): LoSettings {
    // multipleLoanOfficers is true only for more than one assigned officer: 2 gives true, while 1,
    // 0 or a null list gives false.
    return LoSettings(
        this?.allowCompletedTasksDelete ?: false,
        this?.allowLoanDocDelete ?: false,
        multipleLoanOfficers = this?.assignedLoanOfficers?.size?.let { it > 1 } ?: false
    )
}

/**
 * Each flag is read from the source field shown beside it, not one with a matching name.
 */
private fun SettingsQuery.NexusTeamsSetting?.toNexusTeamSettings(): NexusTeamSettings {
    return NexusTeamSettings(
        inviteEnabled = this?.loanOfficerLoanAccess ?: false,
        removeEnabled = this?.loanDetailsActivityLog ?: false
    )
}

private fun SettingsQuery.ObSetting?.toObSettings(): ObSettings {
    return ObSettings(
        mobileEnabled = this?.rateLockingEnabled ?: false,
        webEnabled = this?.pushUpdatesToLosEnabled ?: false
    )
}

/**
 * These flags come from the revamp and refresh fields on the right, and each defaults to false.
 */
private fun SettingsQuery.ReleaseFlag?.toReleaseFlags(): ReleaseFlags {
    return ReleaseFlags(
        legacyMode = this?.mobileScannerRevamp ?: false,
        darkMode = this?.mobileCalcRevamp ?: false,
        betaEnabled = this?.loNotificationsRefresh ?: false
    )
}

/**
 * The three flags map to the refined-report, voie and refresh fields in that order.
 */
private fun SettingsQuery.VoaSetting?.toVoaSettings(): Flags {
    return Flags(
        voaV1 = this?.refineRefreshedReportsEnabled ?: false,
        voaV2 = this?.voieEnabled ?: false,
        voaV3 = this?.refreshEnabled ?: false
    )
}
