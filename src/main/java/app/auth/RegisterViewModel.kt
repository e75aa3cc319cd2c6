/*
 * Keeps the onboarding screen state in a state flow and exposes it read-only to the UI. Each
 * method replaces the state through update with a transformed copy, so changes from text input,
 * paging and server responses all pass through one flow. The two apply methods turn the first
 * fields of an authentication attempt's current state into label and error strings and store them
 * beside the attempt.
 */
package app.auth

import android.app.Application
import app.graphql.ResourceIds2
import app.util.capitalizeFirst
import app.util.getString
import app.util.StringHelpers.resolveResourceString
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RegisterViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * This block is declared before the state properties, so injection runs before they are
     * initialized.
     */
    init {
        GlobalApplication.appComponent.inject(this)
    }

    private val mutableState = MutableStateFlow(OnboardScreenState())
    /**
     * The StateFlow type stops observers from setting the value; every write goes through
     * mutableState.update.
     */
    val uiState: StateFlow<OnboardScreenState> = mutableState

    fun clearState() {
        mutableState.update {
            it.toggleAppVersionVisible()
        }
    }

    fun updateEmail(email: TextFieldValue) {
        mutableState.update {
            it.withEmail(email)
        }
    }

    fun updateSelectedIndex(pos: Int) {
        mutableState.update {
            it.withPage(pos)
        }
    }

    fun updatePassword(password: TextFieldValue) {
        mutableState.update {
            it.withPassword(password)
        }
    }

    fun updateTermsAccepted(accepted: Boolean) {
        mutableState.update {
            it.withShowLoader(accepted)
        }
    }

    fun applyAuthAttempt(authAttempt: AuthenticationAttempt) {
        // update may rerun this block if the state changes concurrently, so the block only derives
        // values from its inputs.
        mutableState.update {
            // Takes the first field's hint, removes the displayname_hint text and applies
            // capitalizeFirst. A missing state, field or hint yields null, which becomes an empty
            // label below.
            val registerEmailLabel: String? = authAttempt.currentStateDefinition?.fields?.getOrNull(0)
                ?.hint
                ?.replace(getString(ResourceIds2.displayname_hint), "")
                ?.capitalizeFirst()

            // The error is resolved against the application context before the same stripping, so
            // a missing state or error ends as an empty string.
            val registerEmailError: String? = authAttempt.currentStateDefinition?.fields?.getOrNull(0)?.error
                .resolveResourceString(appContext.applicationContext)
                ?.replace(getString(ResourceIds2.displayname_hint), "")
                ?.capitalizeFirst()

            it.withAuthAttemptAndRegisterState(
                authAttempt,
                RegisterScreenState(
                    registerEmailLabel = registerEmailLabel ?: "",
                    registerEmailError = registerEmailError ?: ""
                )
            )
        }
    }

    fun applyRegisterAttempt(authAttempt: AuthenticationAttempt) {
        mutableState.update {
            val usernameLabel: String? = authAttempt.currentStateDefinition?.fields?.getOrNull(0)
                ?.hint
                ?.replace(getString(ResourceIds2.displayname_hint), "")
                ?.capitalizeFirst()

            val emailLabel: String? = authAttempt.currentStateDefinition?.fields?.getOrNull(1)
                ?.hint
                ?.replace(getString(ResourceIds2.displayname_hint), "")
                ?.capitalizeFirst()

            // The first field's error is resolved and stripped the same way as in
            // applyAuthAttempt.
            val pinError: String? = authAttempt.currentStateDefinition?.fields?.getOrNull(0)?.error
                .resolveResourceString(appContext.applicationContext)
                ?.replace(getString(ResourceIds2.displayname_hint), "")
                ?.capitalizeFirst()

            // A non-blank state-level error takes precedence over the second field's error.
            val usernameError: String? = authAttempt.currentStateDefinition?.error?.takeIf { error ->
                error.isNotBlank()
            }?.capitalizeFirst()
                ?: authAttempt.currentStateDefinition?.fields?.getOrNull(1)?.error
                    .resolveResourceString(appContext.applicationContext)
                    ?.replace(getString(ResourceIds2.displayname_hint), "")
                    ?.capitalizeFirst()

            // Labels are passed on as nullable, while both errors fall back to an empty string.
            // Field 0's texts fill the email slots and field 1's texts fill the password slots.
            it.withAuthAttemptAndSignInState(
                authAttempt,
                SignInScreenState(
                    signInEmailLabel = usernameLabel,
                    signInPasswordLabel = emailLabel,
                    signInEmailError = pinError ?: "",
                    signInPasswordError = usernameError ?: ""
                )
            )
        }
    }
}
