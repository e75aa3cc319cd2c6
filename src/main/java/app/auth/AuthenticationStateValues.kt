package app.auth

/**
 * The callbacks default to no-ops, so callers may omit them.
 */
data class AuthenticationStateValues(
    val grantedLoanAccess: Boolean? = null,
    val grantedThirdPartyConsent: Boolean? = null,
    val agreedTermsAndConditions: Boolean = true,
    // The agreement screen's preview switch; null reads as expanded
    val expandPreview: Boolean? = null,

    val updateValues: (AuthenticationStateValues, Boolean) -> Unit = { _, _ -> },
    val setAuthenticationAttemptValues: () -> Unit = { }
)
