/*
 * Turns each AuthenticationAttempt into display-ready screen state and publishes it through a
 * StateFlow that the UI observes. applyAuthAttempt derives the title, button labels, back-button
 * flag and field list by passing the attempt's current state name to the private formatters. Each
 * formatter picks a rule by state name and falls back to capitalization cleanup for any state it
 * does not list. setLoading changes only the loading flag, so it can run before or after an
 * attempt is applied.
 */
package app.auth

import android.app.Application
import app.graphql.ResourceIds
import app.util.getString
import app.util.StringHelpers.normalizeCapitalization
import app.util.StringHelpers.resolveResourceString
import app.util.toSentenceCase
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AuthViewModel(app: Application) : SNBaseViewModel(app) {
    /**
     * Only this class writes the state, which keeps the AuthenticationScreenState defaults until
     * the first applyAuthAttempt call.
     */
    private val _state = MutableStateFlow(AuthenticationScreenState())

    val state: StateFlow<AuthenticationScreenState> = _state

// ----------------------------------------------------------------
// Formatting helpers
// ----------------------------------------------------------------

    private fun toTitleCase(value: String, currentState: String): String {
        // For the email-input state the incoming label is ignored and a fixed resource string is
        // used; every other state keeps the label and only normalizes its capitalization.
        return when (currentState) {
            "auth_input_email" -> getString(ResourceIds.pg)
            else -> value.normalizeCapitalization()
        }
    }

    private fun normalize(value: String): String =
        value.normalizeCapitalization()

    /**
     * True only when a start-over action exists and the state is not one of the six listed. For
     * example, "new_input_phone" with a start-over action gives true, "auth_validate_name" gives
     * false, and any state with a null action gives false; the result drives showBackButton.
     */
    private fun shouldShowConsent(resetAction: AuthenticationAction?, currentState: String): Boolean =
        listOf(
            "auth_send_verification",
            "auth_send_verification_email_only",
            "auth_choose_servicer",
            "auth_validate_name",
            "post_auth_grant_loan_access",
            "post_auth_set_new_password"
        )
            .contains(currentState).not() && resetAction != null

    private fun formatTitle(value: String, currentState: String): String {
        // Only two states are rewritten: the email-input state swaps in a resource string and the
        // servicer-choice state normalizes capitalization, while all others keep the title
        // unchanged.
        return when (currentState) {
            "auth_input_email" -> getString(ResourceIds.ug)
            "auth_choose_servicer" -> value.normalizeCapitalization()
            else -> value
        }
    }

    // Strips the resource text and asterisks, then capitalizes the first letter
    private fun formatError(value: String): String =
        value.replace(getString(ResourceIds.Ig), "", true)
            .replace("*", "")
            .lowercase()
            .replaceFirstChar { it.uppercaseChar() }

    private fun formatHint(value: String, currentState: String): String {
        // Resource-text removal ignores case. The phone state keeps asterisks, and the
        // new-password state strips a different resource text and uses sentence case. Every other
        // state matches formatError, so "*Your EMAIL" without the resource text becomes "Your
        // email".
        return when (currentState) {
            "new_input_phone" -> value.replace(getString(ResourceIds.Ig), "", true)
                .lowercase()
                .replaceFirstChar { it.uppercaseChar() }

            "post_auth_set_new_password" -> value.replace(getString(ResourceIds.Jg), "", true)
                .lowercase()
                .toSentenceCase()

            else -> value.replace(getString(ResourceIds.Ig), "", true)
                .replace("*", "")
                .lowercase()
                .replaceFirstChar { it.uppercaseChar() }
        }
    }

    /**
     * When parts of the definition are missing, the three labels become empty strings, while the
     * additional actions and input fields become null rather than empty lists.
     */
    fun applyAuthAttempt(authAttempt: AuthenticationAttempt) {
        val title = authAttempt.currentStateDefinition?.title?.let {
            formatTitle(
                it,
                authAttempt.currentState
            )
        } ?: ""
        val primaryButtonLabel = authAttempt.currentStateDefinition?.primaryAction?.label?.let {
            toTitleCase(
                it,
                authAttempt.currentState
            )
        } ?: ""
        val secondaryButtonLabel =
            authAttempt.currentStateDefinition?.secondaryAction?.label?.let { normalize(it) } ?: ""
        val additionalButtonLabels = authAttempt.currentStateDefinition?.additionalActions?.map {
            AuthenticationField(
                value = it.value,
                label = it.label
            )
        }
        val showConsent = shouldShowConsent(
            authAttempt.globalActions?.startOverAction,
            authAttempt.currentState
        )
        // This list carries only each field's raw error and type, unlike the formatted fields
        // placed inside the copied attempt below.
        val inputFields = authAttempt.currentStateDefinition?.fields?.map {
            AuthenticationField(
                error = it.error,
                type = it.type
            )
        }

        // update reruns its lambda if the state changed concurrently, so this block must stay free
        // of side effects. Each field's error is first resolved against appContext and then
        // cleaned by formatError, while its hint is formatted per state; a null
        // currentStateDefinition stays null in the copy.
        _state.update() {
            it.withAuthAttempt(
                authAttempt.copy(
                    currentStateDefinition = authAttempt.currentStateDefinition?.copy(
                        fields = authAttempt.currentStateDefinition.fields.map { field ->
                            field.copy(
                                hint = formatHint(
                                    field.hint,
                                    authAttempt.currentState
                                ),
                                error = formatError(
                                    field.error.resolveResourceString(
                                        appContext
                                    )
                                )
                            )
                        })
                ), title = title,
                primaryButtonLabel,
                secondaryButtonLabel,
                additionalActionButtons = additionalButtonLabels,
                showBackButton = showConsent,
                fields = inputFields,
            )
        }
    }

    /**
     * Uses the same atomic update as applyAuthAttempt, so a concurrent attempt update is not
     * overwritten.
     */
    fun setLoading(isLoading: Boolean) {
        _state.update { state ->
            state.withShowLoading(isLoading)
        }
    }


}
