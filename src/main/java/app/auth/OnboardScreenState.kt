/*
 * Holds onboarding screen state as immutable values: auth attempt, sign-in and register
 * sub-states, page, loader and app-version flags, and email and password fields. Every method
 * returns a copy, so callers must keep the result.
 */
package app.auth

import androidx.compose.ui.text.input.TextFieldValue

/**
 * showLoader defaults to true and is turned off by either withAuthAttempt method.
 */
data class OnboardScreenState(
    val authAttempt: AuthenticationAttempt? = null,
    val signInScreenState: SignInScreenState? = null,
    val registerScreenState: RegisterScreenState? = null,
    val page: Int = 0,
    val showLoader: Boolean = true,
    val appVersionIsVisible: Boolean = false,
    val email: TextFieldValue = TextFieldValue(),
    val password: TextFieldValue = TextFieldValue()
) {
    /**
     * Calling it twice returns the flag to its start value.
     */
    fun toggleAppVersionVisible(): OnboardScreenState {
        return copy(appVersionIsVisible = !this.appVersionIsVisible)
    }

    fun withEmail(email: TextFieldValue) =
        copy(email = email)

    fun withPage(page: Int) =
        copy(page = page)

    fun withPassword(password: TextFieldValue) =
        copy(password = password)

    /**
     * Passing null registerScreenState clears any earlier one; signInScreenState is left as is.
     */
    fun withAuthAttemptAndRegisterState(
        authAttempt: AuthenticationAttempt,
        registerScreenState: RegisterScreenState?
    ) =
        copy(authAttempt = authAttempt,
            registerScreenState = registerScreenState,
            showLoader = false)

    fun withShowLoader(showLoader: Boolean) =
        copy(showLoader = showLoader)

    fun withAuthAttemptAndSignInState(
        authAttempt: AuthenticationAttempt,
        signInScreenState: SignInScreenState?
    ) =
        copy(authAttempt = authAttempt,
            signInScreenState = signInScreenState,
            showLoader = false)

}
