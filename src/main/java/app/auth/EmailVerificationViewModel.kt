/*
 * Keeps the email verification screen state in a MutableStateFlow and exposes it read-only. Its
 * only change replaces the authentication attempt, and isLoading and userEmail stay as they were.
 */
package app.auth

import android.app.Application
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class EmailVerificationViewModel(app: Application) : SNBaseViewModel(app) {

    private val stateFlow = MutableStateFlow(
        EmailVerificationScreenState()
    )

    val state: StateFlow<EmailVerificationScreenState> = stateFlow

    fun updateAuthenticationAttempt(authenticationAttempt: AuthenticationAttempt) {
        stateFlow.update { it.copy(authenticationAttempt = authenticationAttempt) }
    }
}
