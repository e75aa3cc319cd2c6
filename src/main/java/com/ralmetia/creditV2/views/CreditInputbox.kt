/*
 * Compound input view that inflates a label, an edit field and an error icon and text into itself,
 * and exposes setters for the label, text and input type. showError and hideError toggle the error
 * views and swap the edit field's background between an error drawable and the normal one.
 * setDobFormatting and setSSNFormatting configure the field for dashed dates and SSNs. Each of
 * them adds a text watcher, so calling one again stacks a second watcher.
 */
package com.ralmetia.creditV2.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.CreditInputboxBinding
import res.R
import app.bridge2.SeparatorTextWatcher

class CreditInputbox : ConstraintLayout {
    /**
     * State variables
     */
    private val binding: CreditInputboxBinding = CreditInputboxBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Constructor
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Hides inputbox error[text] and error background color
     */
    fun hideError() {
        binding.errorIcon.visibility = GONE
        binding.errorText.visibility = GONE
        binding.inputEdit.background = ContextCompat.getDrawable(context, R.drawable.bg_right_arrow)
    }

    /**
     * Displays inputbox error[text] and error background color
     */
    fun showError(message: String) {
        binding.errorText.text = message
        binding.errorIcon.visibility = VISIBLE
        binding.errorText.visibility = VISIBLE
        binding.inputEdit.background = ContextCompat.getDrawable(context, R.drawable.bg_input_text_error)
    }

    /**
     * Gets inputbox value[input field]
     */
    fun getValue(): String {
        // Returns the raw text, including any dashes the formatting inserted.
        return binding.inputEdit.text.toString()
    }

    /**
     * Sets inputbox value formatting as date of birth
     */
    fun setDobFormatting() {
        binding.inputEdit.inputType = InputType.TYPE_DATETIME_VARIATION_DATE
        // Indices 2 and 5 are the dash positions of MM-dd-yyyy, for example 12-31-1990.
        binding.inputEdit.addTextChangedListener(
            SeparatorTextWatcher(
                et = binding.inputEdit, separator = '-', indices = listOf(2, 5)
            )
        )
        binding.inputEdit.hint = context.getString(R.string.personal_info_dob_hint)
        // Limits key entry to digits and the dash.
        binding.inputEdit.keyListener = DigitsKeyListener.getInstance("0123456789-")
        // Replaces any earlier filters. The limit of 10 is two month digits, two day digits, four
        // year digits and two dashes.
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(10))
    }

    /**
     * Sets inputbox text value
     */
    fun setInputText(text: String) {
        binding.inputEdit.setText(text)
    }

    /**
     * Sets inputbox input type
     */
    fun setInputType(inputType: Int) {
        binding.inputEdit.inputType = inputType
    }

    /**
     * Sets inputbox label text
     */
    fun setLabelText(label: String) {
        binding.labelText.text = label
    }

    /**
     * Sets inputbox value formatting as Social Security Number
     */
    fun setSSNFormatting() {
        binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputEdit.hint = context.getString(R.string.personal_info_ssn_hint)
        // Indices 3 and 6 are the dash positions in 123-45-6789. With both dashes that is 11
        // characters, which matches the length filter below.
        binding.inputEdit.addTextChangedListener(
            SeparatorTextWatcher(
                et = binding.inputEdit, separator = '-', indices = listOf(3, 6)
            )
        )
        binding.inputEdit.keyListener = DigitsKeyListener.getInstance("0123456789-")
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(11))
    }
}
