/*
 * Immutable state of the email verification screen: an authentication attempt, a loading flag and
 * a second attempt held under userEmail, defaulting to null and false.
 */
package app.auth

data class EmailVerificationScreenState(
    val authenticationAttempt: AuthenticationAttempt? = null,
    val isLoading: Boolean = false,
    val userEmail: AuthenticationAttempt? = null
) {
    override fun toString(): String {
        return "EmailVerificationScreenState(authenticationAttempt=$authenticationAttempt, isLoading=$isLoading, userEmail=$userEmail)"
    }
}
