/*
 * Holds consent and terms flags plus two callbacks, defaulting to null, true and no-op lambdas.
 */
package app.auth

data class AuthenticationStateValues(
    val grantedLoanAccess: Boolean? = null,
    val grantedThirdPartyConsent: Boolean? = null,
    val agreedTermsAndConditions: Boolean = true,

    val updateValues: (AuthenticationStateValues, Boolean) -> Unit = { _, _ -> },
    val setAuthenticationAttemptValues: () -> Unit = { }
)
