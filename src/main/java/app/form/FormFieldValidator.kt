/*
 * Checks each kind of custom form input and copies its value into a LoanForm. Each subclass wraps
 * one view type and implements two methods. checkValid also sets or clears the view's error
 * display. writeValue puts the field's value under definition.key and, for choice fields, stores
 * or removes a free-text "other" value under otherKey. validate runs the check first and writes
 * only when the field is both valid and editable, so a read-only field always passes and is never
 * written.
 */
package app.form

import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import app.R.color as ColorIds
import app.dropdown.DropdownAdapter
import app.R.id as ResourceIds
import app.R.string as ResourceIds2
import app.util.lazyColor
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.forms.views.CountyView
import com.ralmetia.forms.views.CustomFormTextField
import com.ralmetia.forms.views.MultiSelectTextView
import com.ralmetia.forms.views.SingleSelectTextView

sealed class FormFieldValidator(
    val definition: CustomFormField
) {


    fun validate(form: LoanForm): Boolean {
        val valid = isValid()
        if (valid && definition.editable) writeValue(form)
        return valid
    }

    protected abstract fun writeValue(form: LoanForm)

    /**
     * Perform any field level validations
     */
    fun isValid(): Boolean {
        // Do nothing when the user can't edit the value
        if (!definition.editable) return true

        return checkValid()
    }

    protected abstract fun checkValid(): Boolean

    class TextFieldValidator(
        definition: CustomFormField,
        private val textField: CustomFormTextField,
    ) : FormFieldValidator(definition) {
        /**
         * Cleaning depends on the field type: ssn keeps digits, X, x and *; phone strips dashes,
         * dots, parentheses and whitespace; currency and percentage keep digits, dot and minus;
         * integer keeps digits only; all other types are kept as typed. The result is then
         * trimmed. For example, phone "(555) 123-4567" becomes "5551234567", and currency
         * "$1,200.50" becomes "1200.50".
         */
        override fun writeValue(form: LoanForm) {
            form.putValue(
                definition.key,
                textField.getText().run {
                    when (definition.type) {
                        "ssn" -> replace("[^Xx*0-9]".toRegex(), "")
                        "phone" ->
                            replace("[-.()\\s]".toRegex(), "")
                        "currency", "percentage" ->
                            replace("[^0-9.-]".toRegex(), "")
                        "integer" ->
                            replace("[^0-9]".toRegex(), "")
                        "text", "email", "zip", "date" -> this
                        else -> this
                    }
                }.trim().toString()
            )
        }

        /**
         * The rules live in the text field's validate method. A null or blank message counts as
         * valid, and applying it to the field clears any earlier error when the input passes.
         */
        override fun checkValid(): Boolean {
            // We're doing our own validation.
            val error = textField.validate()
            val valid = error.isNullOrBlank()
            textField.error = error
            textField.isErrorEnabled = !valid
            return valid
        }
    }

    /**
     * The three views are found by id inside container, so container must be the inflated layout
     * that holds the multi-select and its "other" input.
     */
    class MultiSelectValidator(
        definition: CustomFormField,
        private val container: View
    ) : FormFieldValidator(definition) {
        // TODO: use viewbinding instead
        private val multiSelectView =
            container.findViewById<MultiSelectTextView>(ResourceIds.form_builder_multiselect)
        private val inputLayout =
            container.findViewById<TextInputLayout>(ResourceIds.form_builder_other_input_layout)
        private val editText =
            container.findViewById<TextInputEditText>(ResourceIds.form_builder_other_input)

        /**
         * All selected values go under key. The other text is kept only when otherChoiceSelected
         * is true and the selection contains showTextInput; otherwise any earlier other value is
         * removed so it cannot linger in the form.
         */
        override fun writeValue(form: LoanForm) {
            val selected = multiSelectView.selected

            form.putValues(
                definition.key,
                multiSelectView.selected
            )

            if (
                definition.otherChoiceSelected &&
                selected.indexOf(definition.showTextInput) != -1
            ) {
                // Place the editText's input into the form.
                form.putValue(
                    definition.otherKey,
                    editText.text.toString()
                )
            } else {
                // Remove the otherValue if we don't need it
                form.removeValue(definition.otherKey)
            }
        }

        /**
         * Rules are checked in order, and only the first one that fails reports: required but
         * empty, then above maxChoices, then below minChoices, then missing other text. A limit of
         * zero or less turns that limit check off. For example, with min 2 and max 3, one choice
         * gives the min error and four give the max error. Each branch clears the other view's
         * error, so at most one message shows.
         */
        override fun checkValid(): Boolean {
            val selected = multiSelectView.selected
            var valid = true

            if (definition.required && selected.isEmpty()) {
                multiSelectView.error =
                    container.context.getString(ResourceIds2.required_field)
                inputLayout.error = null
                valid = false
            } else if (definition.maxChoices > 0 && selected.size > definition.maxChoices) {
                multiSelectView.error =
                    container.context.getString(
                        ResourceIds2.max_choices_error,
                        definition.maxChoices
                    )
                inputLayout.error = null
                valid = false
            } else if (definition.minChoices > 0 && selected.size < definition.minChoices) {
                multiSelectView.error =
                    container.context.getString(
                        ResourceIds2.min_choices_error,
                        definition.minChoices
                    )
                inputLayout.error = null
                valid = false
            } else if (
                definition.otherChoiceSelected &&
                selected.indexOf(definition.showTextInput) != -1
                && definition.otherValueRequiredWhenSelected
            ) {
                val comments = editText.text
                if (comments.isNullOrBlank()) {
                    multiSelectView.error = null
                    inputLayout.error =
                        container.context.getString(ResourceIds2.required_field)
                    valid = false
                } else {
                    multiSelectView.error = null
                    inputLayout.error = null
                }
            } else {
                multiSelectView.error = null
                inputLayout.error = null
            }

            return valid
        }
    }

    class SingleSelectValidator(
        definition: CustomFormField,
        private val singleSelectView: SingleSelectTextView
    ) : FormFieldValidator(definition) {
        /**
         * Same other-value rule as the multi-select but without the otherChoiceSelected flag:
         * otherText is stored only when showTextInput is non-blank and equals the selected value.
         */
        override fun writeValue(form: LoanForm) {
            val selected = singleSelectView.selected
            form.putValue(
                definition.key,
                selected
            )

            if (
                definition.showTextInput.isNullOrBlank() ||
                selected != definition.showTextInput
            ) {
                form.removeValue(definition.otherKey)
            } else {
                form.putValue(
                    definition.otherKey,
                    singleSelectView.otherText
                )
            }
        }

        /**
         * Only a required field can fail here. For a field that is not required, the view's error
         * state is left untouched.
         */
        override fun checkValid(): Boolean {
            var valid = true
            if (definition.required) {
                if (singleSelectView.selected.isBlank()) {
                    singleSelectView.setError()
                    valid = false
                } else {
                    singleSelectView.setError(null)
                }
            }
            return valid
        }
    }

    class CountyValidator(
        definition: CustomFormField,
        private val countyView: CountyView
    ) : FormFieldValidator(definition) {
        /**
         * Writes two entries: the county under key and the state under stateKey.
         */
        override fun writeValue(form: LoanForm) {
            form.putValue(definition.key, countyView.getCounty())
            form.putValue(definition.stateKey, countyView.getState())
        }

        /**
         * Fails only when the field is required and no county is selected.
         */
        override fun checkValid(): Boolean {
            var valid = true
            if (definition.required && countyView.selected == null) {
                countyView.error = countyView.context.getString(ResourceIds2.required_field)
                valid = false
            } else {
                countyView.error = null
            }
            return valid
        }
    }

    class SpinnerValidator(
        definition: CustomFormField,
        spinnerLayout: View
    ) : FormFieldValidator(definition) {

        private val spinner = spinnerLayout.findViewById<Spinner>(ResourceIds.form_builder_spinner)
        private val inputLayout =
            spinnerLayout.findViewById<TextInputLayout>(ResourceIds.form_builder_spinner_other_input_layout)
        private val editText =
            spinnerLayout.findViewById<TextInputEditText>(ResourceIds.form_builder_spinner_other_input)

        /**
         * This also marks a DropdownAdapter as having a selection and refreshes it, so even a
         * validation pass changes how the spinner displays. Options yield their value, plain
         * strings yield themselves, and any other item gives null. The placeholder "None selected"
         * becomes an empty string, so it fails the required check.
         */
        private fun getSelectedValue(): String? {
            val adapter = spinner.adapter
            (adapter as? DropdownAdapter)?.let {
                it.setSelectionMade(true)
                it.notifyDataSetChanged()
            }
            val clazz = spinner.getItemAtPosition(spinner.selectedItemPosition)
            val selectedValue = when (clazz) {
                is CustomFormFieldOptions -> {
                    clazz.value
                }
                is String -> {
                    clazz
                }
                else -> {
                    null
                }
            }

            var finalValue = selectedValue
            if (finalValue == "None selected")
                finalValue = ""

            return finalValue
        }

        override fun writeValue(form: LoanForm) {
            val selectedValue = getSelectedValue()

            form.putValue(
                definition.key,
                selectedValue
            )
            if (
                definition.showTextInput.isNullOrBlank() ||
                (selectedValue != definition.showTextInput)
            ) {
                form.removeValue(definition.otherKey)
            } else {
                form.putValue(
                    definition.otherKey,
                    editText.text.toString()
                )
            }
        }

        /**
         * A required spinner with no value returns false without setting any error text. Other
         * text is demanded only when showTextInput is non-blank, matches the selection, and
         * otherValueRequiredWhenSelected is set. For example, if showTextInput and the selection
         * are both "Other" and the text box is empty, an error is shown and the result is false.
         */
        override fun checkValid(): Boolean {
            val selectedValue = getSelectedValue()
            val comments = editText.text.toString()
            return if (definition.required && selectedValue.isNullOrBlank()) {
                false
            } else if (
                (definition.showTextInput.isNullOrBlank()) ||
                (selectedValue != definition.showTextInput) ||
                !definition.otherValueRequiredWhenSelected
            ) {
                inputLayout.error = null
                true
            } else if (comments.isNullOrBlank()) {
                inputLayout.error =
                    inputLayout.context.getString(ResourceIds2.required_field)
                false
            } else {
                inputLayout.error = null
                true
            }
        }
    }

    class SwitchValidator(
        definition: CustomFormField,
        private val switchControl: CompoundButton
    ) : FormFieldValidator(definition) {

        /**
         * Resolved on first use, which happens only when a check fails.
         */
        private val errorColor by switchControl.lazyColor(ColorIds.error_color)

        /**
         * The checked state is stored as the string "1" or "0".
         */
        override fun writeValue(form: LoanForm) {
            form.putValue(
                definition.key,
                if (switchControl.isChecked) "1" else "0"
            )
        }

        override fun checkValid(): Boolean {
            var valid = true
            // A field typed "boolean" in any letter case never fails here, since off is a valid
            // answer. Any other required switch must be checked, and a failure tints its hint with
            // the error color.
            if (!definition.isTypeIgnoreCase("boolean") && definition.required && !switchControl.isChecked) {
                // TODO: See about the color?
                switchControl.setHintTextColor(errorColor)
                valid = false
            }

            return valid
        }
    }
}
