/*
 * Holds the state of the combined terms-and-conditions screen, changed only by returning copies
 * from its with-methods. withAuthAttempt sets the attempt together with every checkbox visibility
 * flag and derives the consent values from them. The other three methods each replace one field
 * and leave the rest, including the modal, untouched. The screen starts out loading, with the
 * subtext shown.
 */
package app.auth

data class CombinedTermsAndConditionsScreenState(
    val authAttempt: AuthenticationAttempt? = null,
    val authenticationStateValues: AuthenticationStateValues = AuthenticationStateValues(),

    // Modal
    val linkModal: LinkModal = LinkModal(),

    // Visibility states
    val vendorPrivacyPolicy: Boolean = false,
    val showLoanAccessCheckbox: Boolean = false,
    val showThirdPartyConsentCheckbox: Boolean = false,
    val showTermsAndConditionsBasicCheckbox: Boolean = false,
    val showTermsAndConditionsRequiredCheckbox: Boolean = false,
    val showTermsAndConditionsSubtext: Boolean = true,
    val hasError: Boolean = false,
    val showLoading: Boolean = true,
    val companyName: String = ""
) {
    /**
     * Consent answers follow visibility: a shown checkbox pre-sets its grant to true and a hidden
     * one sets it to null, not false, and agreement to the terms follows
     * showTermsAndConditionsSubtext. For example, loan access shown and third-party consent hidden
     * give grantedLoanAccess true and grantedThirdPartyConsent null. hasError, showLoading,
     * linkModal and companyName are kept as they were.
     */
    fun withAuthAttempt(
        vendorPrivacyPolicy: Boolean,
        showLoanAccessCheckbox: Boolean,
        showThirdPartyConsentCheckbox: Boolean,
        showTermsAndConditionsBasicCheckbox: Boolean,
        showTermsAndConditionsSubtext: Boolean,
        showTermsAndConditionsRequiredCheckbox: Boolean,
        authAttempt: AuthenticationAttempt?
    ): CombinedTermsAndConditionsScreenState {
        return copy(
            authAttempt = authAttempt,
            authenticationStateValues = authenticationStateValues.copy(
                grantedLoanAccess = if (showLoanAccessCheckbox) true else null,
                grantedThirdPartyConsent = if (showThirdPartyConsentCheckbox) true else null,
                agreedTermsAndConditions = showTermsAndConditionsSubtext
            ),
            vendorPrivacyPolicy = vendorPrivacyPolicy,
            showLoanAccessCheckbox = showLoanAccessCheckbox,
            showThirdPartyConsentCheckbox = showThirdPartyConsentCheckbox,
            showTermsAndConditionsBasicCheckbox = showTermsAndConditionsBasicCheckbox,
            showTermsAndConditionsRequiredCheckbox = showTermsAndConditionsRequiredCheckbox,
            showTermsAndConditionsSubtext = showTermsAndConditionsSubtext
        )
    }

    fun withCompanyName(companyName: String): CombinedTermsAndConditionsScreenState {
        return copy(
            companyName = companyName
        )
    }

    fun withError(hasError: Boolean): CombinedTermsAndConditionsScreenState {
        return copy(
            hasError = hasError
        )
    }

    fun withShowLoading(showLoading: Boolean): CombinedTermsAndConditionsScreenState {
        return copy(
            showLoading = showLoading
        )
    }
}
