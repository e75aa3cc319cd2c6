package app.settings2

/**
 * The account's feature switches, as the settings query (fetchSettings) and the team member
 * query (observeAccount) deliver them. Every switch is off unless the server turns it on;
 * loadedFromServer tells a bundle read from the server from the empty fallback.
 */
class FeatureSettings(
    val allowSendingPrequalAndPreappThroughRalmetia: Boolean = false,
    val unifiedShareFlowEnabled: Boolean = false,
    val viewDynamicLettersFromMobileLoan: Boolean = false,
    val editLoanRelatedContactsOnMobile: Boolean = false,
    val useLoanContextForBorrower: Boolean = false,
    val borrowerDashboardV2Enabled: Boolean = false,
    val borrowerMultipleDocUploadEnabled: Boolean = false,
    val borrowerValvoRioEnabled: Boolean = false,
    val enableNewPartnerLoanExperience: Boolean = false,
    val snWatermarkEnabled: Boolean = false,
    val updateMobileCreditView: Boolean = false,
    val orderCreditEnabledForLoan: Boolean = false,
    val orderCreditEnabledForLoanApp: Boolean = false,
    val borrower1003V2Enabled: Boolean = false,
    val showLoaOnBorrowerDashboard: Boolean = false,
    val partnerProfileEditEnabled: Boolean = false,
    val hasMobileLo1003Enabled: Boolean = false,
    val partnersEnabled: Boolean = false,
    val allowPartnerCobranding: Boolean = false,
    val genericDocUploadsEnabled: Boolean = false,
    val canAutoCalculateLoanAmountPreapproval: Boolean = false,
    val canAutoCalculateLoanAmountPrequal: Boolean = false,
    val sylaVioTabEnabled: Boolean = false,
    val lanleVanUiRefreshEnabled: Boolean = false,
    val enableCreditLiabilities: Boolean = false,
    val brameTorUiEnabled: Boolean = false,
    val mobileFinicityChaseOauthUpdate: Boolean = false,
    val removeManualCreditAuthorization: Boolean = false,
    val ncinoPrivacyPolicy: Boolean = false,
    val loDashboardMobileRefreshEnabled: Boolean = false,
    val shareBorrowerInfoConsent: Boolean = false,
    val loadedFromServer: Boolean = false
)
