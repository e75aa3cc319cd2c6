package app.auth

/**
 * Labels and errors of the sign-in screen's email and password fields.
 *
 * @param signInEmailLabel Label for email field
 * @param signInPasswordLabel Label for password field
 * @param signInEmailError Error for email field
 * @param signInPasswordError Error for password field
 */
data class SignInScreenState(
    val signInEmailLabel: String?,
    val signInPasswordLabel: String?,
    val signInEmailError: String?,
    val signInPasswordError: String?
)
