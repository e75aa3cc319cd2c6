/*
 * Builds one input row of a dynamic form from a CustomFormField: a TextInputLayout holding a
 * TextInputEditText and a small helper TextView that shows the field description. The field's type
 * string picks the keyboard class, an optional phone or SSN formatting watcher, a date-picker
 * touch handler and, in validate, the rule set that checks the text. validate is called from
 * outside; once it has put an error on the layout, the internal text watcher re-runs it on every
 * edit so the message updates or clears. The focus listener and the setError and setErrorEnabled
 * overrides share one rule: the helper is visible only while the field has focus and shows no
 * error.
 */
package com.ralmetia.forms.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.R.color as ColorIds
import app.dates.DateFormatter
import app.datepicker.DatePickerSheet
import app.form.CustomFormField
import app.R.string as ResourceIds2
import app.util.lazyColor
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

@SuppressLint("ViewConstructor")
class CustomFormTextField(
    context: Context,
    private val initialText: String,
    private val fieldDef: CustomFormField,
) : TextInputLayout(context) {

    companion object {
        /**
         * validate applies each pattern with matches(), so a pattern must cover the whole string,
         * not just part of it.
         */
        private val EMAIL_PATTERN = Pattern.compile(
            "^[_A-Za-z0-9-]+(.[_A-Za-z0-9-]+)*(\\d+[A-Za-z0-9-]+)?@[A-Za-z0-9][A-Za-z0-9-]*(\\.[A-Za-z0-9-]+)*$"
        )
        private val SSN_PATTERN = Pattern.compile(
            "^[0-9,X]{3}-*[0-9,X]{2}-*[0-9]{4}$"
        )
        private val ZIP_PATTERN = Pattern.compile(
            "\\d{5}([ \\-]\\d{4})?"
        )
        private val PHONE_PATTERN = Pattern.compile(
            "^[(]?([0-9]{3})[)]?[-]?[.]?[ ]?([0-9]{3})[-]?[.]?[ ]?([0-9]{4})$"
        )
        /**
         * At least two fraction digits, grouped with commas and a dot decimal in every locale, so
         * 1234.5 becomes "1,234.50".
         */
        val moneyFormat = DecimalFormat().apply {
            this.decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
            this.minimumFractionDigits = 2
        }
    }

    /**
     * These are declared above helperView and editText because those views' creators read them
     * during property initialization; placed below, they would be read before being assigned.
     */
    private val hintText: String = getHintText(fieldDef)
    private val description: String = getDescription(fieldDef)
    /**
     * Resolved lazily on its first read, which happens in createHelperView.
     */
    private val colorMainFG: Int by lazyColor(ColorIds.mainForeground)

    /** Appends a dash once the SSN reaches 3 or 6 characters, unless a dash was just deleted. */
    class SsnFormatWatcher(private val editText: EditText) : TextWatcher {
        // isFormatting blocks the nested afterTextChanged that its own setText causes. skipNext is
        // set in beforeTextChanged when the text about to change ends in a dash, so the edit right
        // after a dash is left alone, whether it types a character or deletes the dash.
        private var isFormatting = false
        private var skipNext = false

        override fun afterTextChanged(editable: Editable) {
            // Trace: typing 1, 2, 3 reaches length 3 and the text becomes "123-", and the nested
            // callback from that setText returns here. Typing 4 is skipped, then typing 5 gives
            // "123-45" of length 6, which becomes "123-45-". Backspacing the dash from "123-" is
            // also skipped, so "123" stays without a dash.
            if (isFormatting || skipNext) {
                skipNext = false
                return
            }
            isFormatting = true
            val length = editable.toString().length
            if (length == 3 || length == 6) {
                editText.setText("${editText.text}-")
                // The cursor is put at the end so typing continues after the new dash.
                editText.setSelection(editText.text?.length ?: 0)
            }
            isFormatting = false
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            if (charSequence.isNotEmpty() && charSequence[charSequence.length - 1] == '-') skipNext = true
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    private val helperView: TextView = createHelperView()
    private val editText: TextInputEditText = createEditText()

    init {
        typeface = Typeface.SANS_SERIF
        hint = hintText
        layoutParams = ViewGroup.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        isEnabled = fieldDef.editable
        // The EditText goes into the layout's input frame, and the helper TextView is added after
        // it, below the input.
        addView(editText)
        addView(helperView)
    }

    private fun createEditText(): TextInputEditText = TextInputEditText(context).apply {
        typeface = Typeface.SANS_SERIF
        textSize = 20f
        // Currency and percentage get the phone keyboard class, and validate later relies on that
        // class to parse them as amounts.
        inputType = getInputType(fieldDef)
        isEnabled = fieldDef.editable
        setTextColor(textColors)
        // initialText is set before any watcher is attached, so loading it triggers neither
        // revalidation nor SSN or phone formatting.
        setText(initialText)

        // The same 30-character threshold also makes createHelperView show the description.
        if (hintText.length > 30) {
            maxLines = 2
            setLines(2)
        }

        addTextChangedListener(createTextWatcher())
        if (fieldDef.editable) {
            // Only editable date fields get the picker; read-only date fields keep plain touch
            // handling.
            createDateTouchListener(fieldDef)?.let { setOnTouchListener(it) }
        }
        createFormatWatcher(fieldDef, this)?.let { addTextChangedListener(it) }
        // helperView is already assigned when this listener fires, because it is declared above
        // editText.
        onFocusChangeListener = createFocusListener()
    }

    private fun createTextWatcher() = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Revalidation runs only while an error is showing, so no message appears during first
            // typing. Once validate returns null, the error is cleared and the error area is
            // disabled.
            if (!error.isNullOrBlank()) {
                val errorText = validate()
                error = errorText
                isErrorEnabled = errorText.isNullOrBlank() != true
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    private fun createHelperView(): TextView = TextView(context).apply {
        // The helper gets the description when the hint is long or differs from it, and stays
        // empty otherwise. For example, a non-date field whose title and description are both
        // "Name" gets an empty helper.
        if (hintText.length > 30 || hintText != description) {
            text = description
        }
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = 14
        }
        textSize = 12f
        typeface = Typeface.SANS_SERIF
        setTextColor(colorMainFG)
        visibility = GONE
    }

    private fun createFocusListener() = View.OnFocusChangeListener { view, hasFocus ->
        if (fieldDef.type in arrayOf("currency", "percentage") && view is EditText) {
            val text = view.text.toString()
            if (text.isNotBlank()) {
                try {
                    val amt = text.replace(Regex("[,$%]"), "")
                    val amount = amt.toDouble()
                    view.setText(moneyFormat.format(amount))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        helperView?.visibility = if (hasFocus && error.isNullOrBlank()) VISIBLE else GONE
    }

    private fun createDateTouchListener(fieldDef: CustomFormField): OnTouchListener? {
        if (fieldDef.type != "date") return null

        // Touch slop is the platform distance within which a moving gesture still counts as a tap.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        return object : OnTouchListener {
            private var startX = 0f
            private var startY = 0f

            private fun showDatePicker(view: View) {
                DatePickerSheet(context).apply {
                    bindDateField(view)
                    setTitleText(fieldDef.description)
                    show()
                }
            }

            private fun isWithinTouchSlop(
                startX: Float, endX: Float,
                startY: Float, endY: Float
            ): Boolean = abs(startX - endX) <= touchSlop && abs(startY - endY) <= touchSlop

            /**
             * Always returns true, consuming every event, so the EditText's own onTouchEvent never
             * runs. A tap whose up point lies within touch slop of its down point opens the
             * picker; a drag does not.
             */
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                event?.let {
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = it.x
                            startY = it.y
                        }

                        MotionEvent.ACTION_UP -> {
                            val endX = it.x
                            val endY = it.y
                            if (view != null && isWithinTouchSlop(startX, endX, startY, endY)) {
                                showDatePicker(view)
                                // performClick is called on a recognized tap so click listeners
                                // and accessibility click events still fire even though the event
                                // is consumed.
                                view.performClick()
                            }
                        }
                    }
                }
                return true
            }
        }
    }

    private fun createFormatWatcher(fieldDef: CustomFormField, editText: TextInputEditText): TextWatcher? {
        // Only phone and SSN fields get a formatter. The phone formatter is the platform watcher,
        // which formats according to the current locale.
        return when (fieldDef.type) {
            "phone" -> PhoneNumberFormattingTextWatcher()
            "ssn" -> SsnFormatWatcher(editText)
            else -> null
        }
    }

    private fun getDescription(fieldDef: CustomFormField): String = fieldDef.description

    private fun getInputType(fieldDef: CustomFormField): Int = when (fieldDef.type) {
        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        "integer" -> InputType.TYPE_CLASS_NUMBER
        "ssn" -> InputType.TYPE_CLASS_NUMBER
        "zip" -> InputType.TYPE_CLASS_NUMBER
        "currency" -> InputType.TYPE_CLASS_PHONE
        "percentage" -> InputType.TYPE_CLASS_PHONE
        "phone" -> InputType.TYPE_CLASS_PHONE
        "date" -> InputType.TYPE_CLASS_DATETIME
        else -> {
            // Matching ignores case, so "None" also turns capitalization off. A null or
            // unrecognized value falls through to word capitalization.
            when (fieldDef.capitalize?.lowercase()) {
                "sentence" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                "none" -> InputType.TYPE_CLASS_TEXT
                else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            }
        }
    }

    /**
     * Date fields wrap the title in the dateHint string resource; all other fields use the title
     * as is.
     */
    private fun getHintText(fieldDef: CustomFormField): String = if (fieldDef.type == "date") {
        context.getString(ResourceIds2.dateHint, fieldDef.title)
    } else {
        fieldDef.title
    }

    /**
     * Returns an error message, or null when the text is acceptable; read-only fields get null.
     * The named types check required first and test their pattern only on non-blank text, so a
     * blank optional field passes.
     */
    fun validate(): String? {
        if (!fieldDef.editable) return null

        val str = editText.text.toString()

        return when (fieldDef.type) {
            "email" -> {
                when {
                    str.isBlank() && fieldDef.required -> editText.context.getString(ResourceIds2.requiredField)
                    str.isNotBlank() && !EMAIL_PATTERN.matcher(str).matches() -> editText.context.getString(ResourceIds2.invalidEmail)
                    else -> null
                }
            }

            "ssn" -> {
                when {
                    str.isBlank() && fieldDef.required -> editText.context.getString(ResourceIds2.requiredField)
                    str.isNotBlank() && !SSN_PATTERN.matcher(str).matches() -> editText.context.getString(ResourceIds2.invalidSsn)
                    else -> null
                }
            }

            "zip" -> {
                when {
                    str.isBlank() && fieldDef.required -> editText.context.getString(ResourceIds2.requiredField)
                    str.isNotBlank() && !ZIP_PATTERN.matcher(str).matches() -> editText.context.getString(ResourceIds2.invalidZip)
                    else -> null
                }
            }

            "phone" -> {
                when {
                    str.isBlank() && fieldDef.required -> editText.context.getString(ResourceIds2.requiredField)
                    str.isNotBlank() && !PHONE_PATTERN.matcher(str).matches() -> editText.context.getString(ResourceIds2.invalidPhone)
                    else -> null
                }
            }

            "date" -> {
                when {
                    str.isBlank() && fieldDef.required -> editText.context.getString(ResourceIds2.requiredField)
                    else -> {
                        // Text that parseDate cannot read yields null here. Otherwise min and max
                        // act as year bounds, each ignored when 0 or less. With min 1900, a year
                        // of 1899 gives the too-early message quoting min minus 1, which is 1899.
                        val date = DateFormatter.parseDate(str)
                        if (date != null) {
                            when {
                                fieldDef.min > 0 && date.year < fieldDef.min -> {
                                    editText.context.getString(ResourceIds2.dateYearTooEarly, fieldDef.min - 1)
                                }

                                fieldDef.max > 0 && date.year > fieldDef.max -> {
                                    editText.context.getString(ResourceIds2.dateYearTooLate, fieldDef.max + 1)
                                }

                                else -> null
                            }
                        } else null
                    }
                }
            }

            else -> {
                when {
                    fieldDef.required && str.isBlank() -> editText.context.getString(ResourceIds2.requiredField)
                    str.isNotBlank() -> {
                        // The keyboard class set in getInputType picks the check, compared by
                        // equality: integer fields have TYPE_CLASS_NUMBER, and currency and
                        // percentage fields have TYPE_CLASS_PHONE.
                        when (editText.inputType) {
                            InputType.TYPE_CLASS_NUMBER -> {
                                try {
                                    val number = str.toInt()
                                    // A max of 0 means no upper bound, but min is always checked,
                                    // so with min 0 the entry "-5" gives valueTooSmall. Text such
                                    // as "12a", or a value outside Int range, throws and gives
                                    // invalidNumber.
                                    when {
                                        fieldDef.max != 0 && number > fieldDef.max -> editText.context.getString(ResourceIds2.valueTooLarge, fieldDef.max)
                                        number < fieldDef.min -> editText.context.getString(ResourceIds2.valueTooSmall, fieldDef.min)
                                        else -> null
                                    }
                                } catch (e: NumberFormatException) {
                                    editText.context.getString(ResourceIds2.invalidNumber)
                                }
                            }

                            InputType.TYPE_CLASS_PHONE -> {
                                try {
                                    // "$1,250.00" becomes 1250.0 before the range checks, which
                                    // follow the same max and min rules as integers.
                                    val amt = str.replace(Regex("[,$%]"), "")
                                    val amount = amt.toDouble()
                                    when {
                                        fieldDef.max != 0 && amount > fieldDef.max -> editText.context.getString(ResourceIds2.valueTooLarge, fieldDef.max)
                                        amount < fieldDef.min -> editText.context.getString(ResourceIds2.valueTooSmall, fieldDef.min)
                                        else -> null
                                    }
                                } catch (e: NumberFormatException) {
                                    editText.context.getString(ResourceIds2.invalidNumber)
                                }
                            }

                            InputType.TYPE_CLASS_TEXT -> {
                                when {
                                    // For text, min and max bound the character count, and a max
                                    // of 0 turns off the upper bound.
                                    fieldDef.max != 0 && str.length > fieldDef.max -> editText.context.getString(ResourceIds2.textTooLong)
                                    str.length < fieldDef.min -> editText.context.getString(ResourceIds2.textTooShort)
                                    else -> null
                                }
                            }

                            else -> null
                        }
                    }

                    else -> null
                }
            }
        }
    }

    /**
     * Returns the raw current text, including any dashes or separators the formatting watchers
     * added.
     */
    fun getText(): String = editText.text.toString()

    // helperView is still null while the superclass constructor runs
    override fun setError(value: CharSequence?) {
        super.setError(value)
        // An error hides the helper; the helper reappears only when the error is cleared while the
        // field has focus.
        helperView?.visibility = if (!value.isNullOrBlank() || !hasFocus()) GONE else VISIBLE
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        // Enabling the error area hides the helper; disabling it shows the helper only on a
        // focused field.
        helperView?.visibility = if (enabled || !hasFocus()) GONE else VISIBLE
    }
}
