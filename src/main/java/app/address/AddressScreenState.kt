/*
 * Holds the immutable form state of an address entry screen: four address text fields, the chosen
 * state, one error message per required field, a loading flag, a credit id and a snackbar host.
 * reset and validate each return a changed copy instead of mutating the current value.
 */
package app.address

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material.SnackbarHostState

/**
 * selectedState starts as an empty string while reset sets it to null; validate treats both as no
 * selection.
 */
internal data class AddressScreenState(
    val selectedState: String? = "",
    val street1TextField: TextFieldValue = TextFieldValue(),
    val street2TextField: TextFieldValue = TextFieldValue(),
    val cityTextField: TextFieldValue = TextFieldValue(),
    val zipTextField: TextFieldValue = TextFieldValue(),
    val street1ErrorMessage: String? = null,
    val cityErrorMessage: String? = null,
    val stateErrorMessage: String? = null,
    val zipErrorMessage: String? = null,
    val isLoading: Boolean = false,
    val currentCreditID: String = "",
    val snackbarErrorHostState: SnackbarHostState = SnackbarHostState()
) {

    /**
     * Clears the inputs, the error messages and the snackbar host, but keeps isLoading and
     * currentCreditID unchanged.
     */
    fun reset() = copy(
        street1TextField = TextFieldValue(),
        street2TextField = TextFieldValue(),
        cityTextField = TextFieldValue(),
        selectedState = null,
        zipTextField = TextFieldValue(),
        street1ErrorMessage = null,
        cityErrorMessage = null,
        stateErrorMessage = null,
        zipErrorMessage = null,
        snackbarErrorHostState = SnackbarHostState()
    )

    /**
     * Each error message is null when its field passes, and street2 is never checked.
     */
    fun validate(requiredFieldErrorMessage: String, zipCodeErrorMessage: String): AddressScreenState {
        var streetErrorMessage: String? = null
        if (street1TextField.text == "") {
            streetErrorMessage = requiredFieldErrorMessage
        }

        var cityMessage: String? = null
        if (cityTextField.text == "") {
            cityMessage = requiredFieldErrorMessage
        }

        var newStateMessage: String? = null
        if (selectedState == "" || selectedState == null) {
            newStateMessage = requiredFieldErrorMessage
        }

        // An empty zip is a missing required field; otherwise it must be five digits.
        var zipMessage: String? = requiredFieldErrorMessage
        if (zipTextField.text != "") {
            // For example "1234" or "12345-6789" gets zipCodeErrorMessage, while "02134" gets
            // null.
            zipMessage = if (!"^\\d{5}$".toRegex().matches(zipTextField.text)) zipCodeErrorMessage else null
        }

        return copy(
            street1ErrorMessage = streetErrorMessage,
            cityErrorMessage = cityMessage,
            stateErrorMessage = newStateMessage,
            zipErrorMessage = zipMessage
        )
    }
}
