/*
 * Holds the form and flags for creating a new application: first name, last name and email fields,
 * a loading flag and a customer-already-exists flag, with the create action passed in. isValid
 * combines the three fields, markAllTouched makes their errors show, and reset clears the fields
 * and both flags. isCreateEnabled follows the loading flag.
 */
package app.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.forms3.EmailField
import app.forms3.RequiredTextField

/**
 * The flags are MutableState objects, so a copy of this data class shares them with the original.
 */
data class NewApplicationScreenState(
    val mobileLO1003Enabled: Boolean,
    val firstNameState: RequiredTextField = RequiredTextField(),
    val lastNameState: RequiredTextField = RequiredTextField(),
    val emailState: EmailField = EmailField(),
    val loading: MutableState<Boolean> = mutableStateOf(value = false),
    val customerAlreadyExists: MutableState<Boolean> = mutableStateOf(value = false),
    val onCreateApplication: (withCustomerAlreadyExists: Boolean, onSuccess: (
        emailValue: String?,
        applicationGuid: String,
    ) -> Unit) -> Unit,
) {
    companion object {
        /**
         * This is one shared instance whose create action does nothing, so its field and flag
         * states are shared by every user of it.
         */
        val Default: NewApplicationScreenState = NewApplicationScreenState(
            mobileLO1003Enabled = false,
            onCreateApplication = { _, _ -> }
        )
    }

    fun reset() {
        firstNameState.reset()
        lastNameState.reset()
        emailState.reset()
        loading.value = false
        customerAlreadyExists.value = false
    }

    /**
     * True only when all three fields report valid.
     */
    fun isValid(): Boolean = firstNameState.isValid && lastNameState.isValid && emailState.isValid

    fun markAllTouched() {
        firstNameState.enableShowErrors(value = true)
        lastNameState.enableShowErrors(value = true)
        emailState.enableShowErrors(value = true)
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun showCustomerAlreadyExists() {
        customerAlreadyExists.value = true
    }

    fun resetCustomerAlreadyExists() {
        customerAlreadyExists.value = false
    }

    /** The create button is enabled while no request is running. */
    val isCreateEnabled: State<Boolean> = derivedStateOf { !loading.value }

    /**
     * Creates the application through onCreateApplication; once it is created, [onCreated] gets
     * mobileLO1003Enabled and the new application's guid.
     */
    fun createApplication(withCustomerAlreadyExists: Boolean, onCreated: (Boolean, String?) -> Unit) {
        // The emailValue argument from the callback is dropped.
        onCreateApplication(withCustomerAlreadyExists) { _, applicationGuid ->
            onCreated(mobileLO1003Enabled, applicationGuid)
        }
    }
}
