/*
 * Holds the form state for an address entry screen and submits it as a
 * CreateLiabilityPropertyMutation. Each setter swaps one field of the immutable AddressScreenState
 * through copy inside state.update, and the UI observes the read-only uiState flow. save sets
 * isLoading, runs the mutation on the main dispatcher, then clears isLoading and calls onDone. On
 * failure, handleError shows a generic error snackbar and clears isLoading instead. hasErrors only
 * reads the current error-message fields; applyLocalizedLabels hands localized messages to the
 * state's validate.
 */
package app.address

import android.app.Application
import app.animation.SnackbarDisplayData
import app.animation.SnuiSnackbarData
import app.animation.showSnackbar
import app.graphql.CreateLiabilityPropertyMutation
import app.graphql.ResourceIds2
import app.util.getString3
import app.util.launchCatching
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddressViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * The single source of truth; all writes go through update so each change is applied
     * atomically to the latest value.
     */
    private val state = MutableStateFlow(AddressScreenState())
    internal val uiState: StateFlow<AddressScreenState> = state.asStateFlow()


    init {
        // Injection runs during construction, before any public method can use injected members.
        GlobalApplication.get().inject(this)
    }

    /**
     * Resource strings are resolved here, not inside the state class, so validate receives ready
     * localized text for required-field and select-one messages.
     */
    fun applyLocalizedLabels() {
        state.update {
            it.validate(
                appContext.getString(ResourceIds2.required_field),
                appContext.getString(ResourceIds2.required_select_one)
            )
        }
    }

    // Helper function to handle errors and stop the loading state.
    private fun handleError(it: Exception) {
        // The exception itself is not shown; the user always sees the generic message.
        showErrorDialog()
        state.update { it.copy(isLoading = false) }
    }

    private fun showErrorDialog() {
        launch(Dispatchers.Main) {
            val errorMessage = getString3(ResourceIds2.generic_error_message)
            // Reads the host from the state at the time the coroutine runs.
            state.value.snackbarErrorHostState.showSnackbar(
                SnuiSnackbarData(
                    SnackbarDisplayData(
                        message = errorMessage,
                        showCloseIcon = true,
                        snackbarLevel = SnackbarDisplayData.SnackbarLevel.ERROR
                    )
                )
            )
        }
    }

    fun save(onDone: () -> Unit) {
        // The address fields come from this snapshot taken before loading starts, while the credit
        // ID is read from state.value when the block runs. Street and city values are always sent
        // as present, even when empty, but a null selectedState is sent as absent. onDone runs
        // only after a successful execute.
        val uiState = state.value
        state.update { it.copy(isLoading = true) }
        launchCatching(
            context = Dispatchers.Main,
            block = {
                val response = serviceProvider.apiService.mutate(
                    CreateLiabilityPropertyMutation(
                        state.value.currentCreditID,
                        street1 = Optional.present(uiState.street1TextField.text),
                        street2 = Optional.present(uiState.street2TextField.text),
                        city = Optional.present(uiState.cityTextField.text),
                        state = Optional.presentIfNotNull(uiState.selectedState),
                        zip = Optional.present(uiState.zipTextField.text)
                    )
                ).execute()
                state.update { it.copy(isLoading = false) }
                onDone()
            },
            onError = {
                handleError(it)
            }
        )
    }

    /**
     * street2 is optional and has no error check, so only four messages can block.
     */
    fun hasErrors(): Boolean =
        state.value.street1ErrorMessage != null ||
            state.value.cityErrorMessage != null ||
            state.value.stateErrorMessage != null ||
            state.value.zipErrorMessage != null

    fun setStreet(newStreet: TextFieldValue) {
        state.update {
            it.copy(
                street1TextField = newStreet,
            )
        }
    }

    fun setStreet2(newStreet: TextFieldValue) {
        state.update {
            it.copy(
                street2TextField = newStreet,
            )
        }
    }

    fun setId(newID: String) {
        state.update {
            it.copy(
                currentCreditID = newID
            )
        }
    }

    fun setCity(newCity: TextFieldValue) {
        state.update {
            it.copy(
                cityTextField = newCity,
            )
        }
    }

    fun setState(newState: String) {
        state.update {
            it.copy(
                selectedState = newState,
            )
        }
    }

    fun setZip(newZip: TextFieldValue) {
        state.update {
            it.copy(
                zipTextField = newZip,
            )
        }
    }

    /**
     * reset returns the whole state to its initial form.
     */
    fun clear() {
        state.update {
            it.reset()
        }
    }
}
