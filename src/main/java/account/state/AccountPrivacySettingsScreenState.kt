/*
 * Holds the wording and consent data for the privacy settings screen. It starts from DEFAULT, and
 * resetConsent then replaces its text while keeping the consent records and visibility flags.
 */
package account.state

data class AccountPrivacySettingsScreenState(
    val companyName: String,
    val informationSharingBody: String,
    val optOutNoticeBody: String,
    val sellingInformationBodyOne: String,
    val sellingInformationBodyTwo: String,
    val showThirdPartySettings: Boolean,
    val showPrivacyPolicySettings: Boolean,
    val thirdPartyConsent: UserConsentRecord,
    val privacyPolicyConsent: UserConsentRecord,
) {
    /**
     * Replaces only the five text fields. Both UserConsentRecord values and both show flags are
     * copied unchanged from the receiver, so calling this on DEFAULT still leaves both settings
     * sections hidden.
     */
    fun resetConsent(
        companyName: String,
        informationSharingBody: String,
        optOutNoticeBody: String,
        sellingInformationBodyOne: String,
        sellingInformationBodyTwo: String,
    ): AccountPrivacySettingsScreenState =
        copy(
            companyName = companyName,
            informationSharingBody = informationSharingBody,
            optOutNoticeBody = optOutNoticeBody,
            sellingInformationBodyOne = sellingInformationBodyOne,
            sellingInformationBodyTwo = sellingInformationBodyTwo,
        )

    companion object {
        // Starting state with blank text, newly constructed consent records and both settings
        // sections hidden. As a companion value, it is a single shared instance.
        val DEFAULT: AccountPrivacySettingsScreenState =
            AccountPrivacySettingsScreenState(
                companyName = "",
                informationSharingBody = "",
                optOutNoticeBody = "",
                sellingInformationBodyOne = "",
                sellingInformationBodyTwo = "",
                privacyPolicyConsent = UserConsentRecord(),
                thirdPartyConsent = UserConsentRecord(),
                showPrivacyPolicySettings = false,
                showThirdPartySettings = false,
            )
    }
}
