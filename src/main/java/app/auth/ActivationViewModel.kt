/*
 * Holds the state of the terms and consent step of an activation session in one MutableStateFlow,
 * which is exposed read-only as state. The initial state carries callbacks: form changes go to
 * applyFormState, a refresh writes the consents into the session through fillSessionFields, and
 * link taps set the modal's title and body. On creation, loadActivationCode reads the current
 * session once. It picks the visible checkboxes from the fields that the session's current state
 * defines, and it fetches the company name by activation code in the background.
 */
package app.auth

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.nexus.settings.ProfileRepository
import app.session2.SessionManager
import app.auth.CombinedTermsAndConditionsScreenState as TermsScreenState
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActivationViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Both lateinit fields are filled by the inject call in init, which runs before
     * loadActivationCode; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionUtils: SessionManager

    @Inject
    lateinit var loProfileProvider: ProfileRepository

    /**
     * The lambdas stored here call this view model's private handlers, so the UI reports changes
     * through the state object rather than through public methods.
     */
    private val stateFlow = MutableStateFlow(
        TermsScreenState(
            authenticationStateValues = AuthenticationStateValues(
                updateValues = { state, hasError ->
                    handleStateChange(state, hasError)
                },
                setAuthenticationAttemptValues = { handleRefresh() },
            ),
            linkModal = LinkModal(setScreenContent = { title, body ->
                handleAlert(title, body)
            })
        ),
    )

    val state: StateFlow<TermsScreenState> = stateFlow

    init {
        GlobalApplication.appComponent.inject(this)
        loadActivationCode()
    }

    private fun showAlert(title: String, body: String) {
        stateFlow.update {
            it.copy(linkModal = it.linkModal.copy(title = title, body = body))
        }
    }

    private fun loadActivationCode() {
        val activationAttempt =
            sessionUtils.currentSession.value ?: return
        activationAttempt.values["activation_code"]?.let {
            // The fetch runs in viewModelScope and is cancelled when the view model is cleared;
            // the synchronous update below lands first, so the company name arrives later, as an
            // empty string if the profile or its name is null.
            viewModelScope.launch {
                val profile = loProfileProvider.fetchProfileByCode(it)
                stateFlow.update { s ->
                    s.withCompanyName(profile?.companyName ?: "")
                }
            }
        }
        // Example: if only loanAccessConsentField exists, the loan checkbox and the terms subtext
        // show, while the basic and required terms checkboxes hide. If no field of the three
        // exists, only the basic checkbox shows. If the terms field exists, only the required
        // checkbox shows, plus any consent boxes.
        stateFlow.update {
            val showLoanAccess = activationAttempt.currentStateDefinition?.loanAccessConsentField != null
            val showThirdPartyConsent = activationAttempt.currentStateDefinition?.thirdPartyConsentField != null
            val showTermsModal = activationAttempt.currentStateDefinition?.termsAndConditionsRequiredField != null
            it.withAuthAttempt(
                vendorPrivacyPolicy = activationAttempt.currentStateDefinition?.ncinoPrivacyPolicyField != null,
                showLoanAccessCheckbox = showLoanAccess,
                showThirdPartyConsentCheckbox = showThirdPartyConsent,
                showTermsAndConditionsBasicCheckbox = !showLoanAccess && !showThirdPartyConsent && !showTermsModal,
                showTermsAndConditionsSubtext = (showLoanAccess || showThirdPartyConsent) && !showTermsModal,
                showTermsAndConditionsRequiredCheckbox = showTermsModal,
                authAttempt = activationAttempt
            )
        }
    }

    /**
     * Only the three flags are copied out of newState, so the callbacks already held in the state
     * stay in place.
     */
    private fun applyFormState(newState: AuthenticationStateValues, hasError: Boolean) {
        stateFlow.update {
            it.copy(
                authenticationStateValues = it.authenticationStateValues.copy(
                    grantedLoanAccess = newState.grantedLoanAccess,
                    grantedThirdPartyConsent = newState.grantedThirdPartyConsent,
                    agreedTermsAndConditions = newState.agreedTermsAndConditions
                ),
                hasError = hasError
            )
        }
    }

    private fun handleStateChange(newState: AuthenticationStateValues, hasError: Boolean) {
        applyFormState(newState, hasError)
    }

    private fun handleRefresh() {
        fillSessionFields()
    }

    private fun handleAlert(title: String, body: String) {
        showAlert(title, body)
    }

    // Fill in fields on the current screen we're on in the session
    // so that they will be sent on the next submit
    private fun fillSessionFields() {
        // The flags are written as "true"/"false" strings straight into the session's values map,
        // and the copy keeps the same authAttempt object.
        stateFlow.update {
            val authAttempt = it.authAttempt
            authAttempt?.currentStateDefinition?.thirdPartyConsentField?.let { field ->
                authAttempt.values[field.key] = it.authenticationStateValues.grantedThirdPartyConsent.toString()
            }
            authAttempt?.currentStateDefinition?.loanAccessConsentField?.let { field ->
                authAttempt.values[field.key] = it.authenticationStateValues.grantedLoanAccess.toString()
            }
            // The terms field of the current state, else its first field, receives the
            // terms-agreement flag.
            authAttempt?.currentStateDefinition?.let { def -> def.termsAndConditionsRequiredField ?: def.fields.firstOrNull() }?.let { field ->
                authAttempt.values[field.key] = it.authenticationStateValues.agreedTermsAndConditions.toString()
            }
            it.copy(authAttempt = authAttempt)
        }
    }

    /**
     * Hands the flag to the state's withError and publishes the result through state.
     */
    fun setLoading(loading: Boolean) {
        stateFlow.update {
            it.withError(loading)
        }
    }

    fun setSubmitEnabled(enabled: Boolean) {
        stateFlow.update {
            it.withShowLoading(enabled)
        }
    }

}
