/*
 * Renders authentication form fields in a RecyclerView, with one holder subclass per kind of
 * field: text input, dropdown, radio group and checkbox switch. Each holder's bind16 fills its
 * views from an AuthenticationField and the current value, and reports user changes as strings
 * through the op callback. Holders are reused across rows, so each bind first detaches or removes
 * what the previous bind attached (text watchers, radio buttons, WebViews) before adding new ones.
 * Dropdown and checkbox rows also show field.text as HTML in a WebView.
 */
package app.auth

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dropdown.DropdownAdapter
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.ui.binding.DropdownBinding
import app.ui.binding.RadioGroupBinding2
import app.ui.binding.SwitchRowBinding
import app.util.StringHelpers.resolveResourceStringFromView
import com.google.android.material.textfield.TextInputLayout

/**
 * ViewHolder for each field. Bound via `bind16(field, value, isLast, shouldFocus, op)`.
 */
sealed class FieldViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Only TextFieldHolder reads isLast and shouldFocus; the other holders ignore them.
     */
    abstract fun bind16(
        field: AuthenticationField,
        value: String?,
        isLast: Boolean,
        shouldFocus: Boolean,
        op: (String) -> Unit
    )

    /** Text/Name/Email/Password/Phone/Integer: editable text input. */
    class TextFieldHolder(
        private val layout: TextInputLayout,
        private val onDone: () -> Unit
    ) : FieldViewHolder(layout) {

        // The TextChangeListener added by the latest bind, kept so the next bind can remove it
        // before reusing the EditText.
        private var watcher: TextWatcher? = null
        // Non-null only while the bound field is a phone field.
        private var phoneWatcher: TextWatcher? = null

        // Returns null for types not listed, and the caller then leaves the EditText's existing
        // inputType as it was.
        private fun inputTypeFor(field: AuthenticationField): Int? = when (field.type) {
            AuthenticationField.FieldType.NAME ->
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            AuthenticationField.FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            AuthenticationField.FieldType.PASSWORD ->
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            AuthenticationField.FieldType.PHONE -> InputType.TYPE_CLASS_PHONE
            AuthenticationField.FieldType.INTEGER -> InputType.TYPE_CLASS_NUMBER
            else -> null
        }

        private fun showError(text: String?) {
            layout.error = text.resolveResourceStringFromView(layout)
        }

        override fun bind16(
            field: AuthenticationField,
            value: String?,
            isLast: Boolean,
            shouldFocus: Boolean,
            op: (String) -> Unit
        ) {
            layout.hint = field.hint
            val editText = layout.editText
            if (editText != null) {
                // Detached before the new value is set, so setText doesn't report to the field
                // this row showed before.
                watcher?.let { editText.removeTextChangedListener(it) }
                phoneWatcher?.let { editText.removeTextChangedListener(it) }
                // Both watchers are already detached here, so loading the value does not call op,
                // and the phone watcher added below does not act on this initial text.
                editText.setText(value)
                if (shouldFocus) {
                    layout.requestFocus()
                }
                val inputType = inputTypeFor(field)
                inputType?.let { editText.inputType = it }
                // Only PHONE maps to exactly TYPE_CLASS_PHONE; every other type, including null,
                // takes the else branch and clears the filters.
                when (inputType) {
                    InputType.TYPE_CLASS_PHONE -> {
                        // The 14-character cap counts every character in the field, including any
                        // formatting characters the phone watcher inserts.
                        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(14))
                        phoneWatcher = PhoneNumberFormattingTextWatcher().also { editText.addTextChangedListener(it) }
                    }
                    else -> {
                        editText.filters = arrayOf<InputFilter>()
                        phoneWatcher = null
                    }
                }
                // On the last row the Done action calls onDone and returns true to consume the
                // event; other rows get Next and a null listener, so a reused row no longer calls
                // onDone.
                if (isLast) {
                    editText.imeOptions = EditorInfo.IME_ACTION_DONE
                    editText.setOnEditorActionListener { _, _, _ ->
                        onDone()
                        true
                    }
                } else {
                    editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    editText.setOnEditorActionListener(null)
                }
                // Attached last, so only edits made after binding reach op.
                val listener = TextChangeListener(op)
                watcher = listener
                editText.addTextChangedListener(listener)
            }
            showError(field.error)
        }


        class TextChangeListener(private val op: (String) -> Unit) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                op(s?.toString().orEmpty().trim())
            }
            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /** Dropdown (Spinner). */
    class DropdownFieldHolder(private val container: View) : FieldViewHolder(container) {

        private var shownWebView: WebView? = null

        /**
         * Maps a spinner position back to a value; labels and values are both taken from
         * field.options in the same order, so a position indexes both.
         */
        class DropdownSelectionListener(
            private val adapter: DropdownAdapter,
            private val values: List<String>?,
            private val op: (String) -> Unit
        ) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                adapter.setSelectionMade(true)
                if (!values.isNullOrEmpty()) {
                    op(values[pos])
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // A selection event with nothing selected still marks the adapter as having a
                // selection.
                adapter.setSelectionMade(true)
            }
        }

        override fun bind16(
            field: AuthenticationField,
            value: String?,
            isLast: Boolean,
            shouldFocus: Boolean,
            op: (String) -> Unit
        ) {
            val labels = field.options?.map { it.label }
            val values = field.options?.map { it.value }
            val adapter = DropdownAdapter(container.context, labels, null, field.required)
            val binder = DropdownBinding.bind(container)
            binder.spinner.adapter = adapter

            // Null options give 0; a value not in the list gives -1 and no selection is set. With
            // values ["a","b"] and value "b", idx is 1.
            val idx = values?.indexOf(value) ?: 0
            if (idx != -1) binder.spinner.setSelection(idx, false)
            // The listener is assigned after the initial selection is set.
            binder.spinner.onItemSelectedListener = DropdownSelectionListener(adapter, values, op)

            // A new WebView is built on every bind, using the row's own context.
            val webView = WebView(container.context).apply {
                setBackgroundColor(ContextCompat.getColor(container.context, app.common.theme.StringIds.background))
                loadData(field.text, "text/html", "UTF-8")
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                isFocusable = false
            }
            // The previous bind's WebView is removed and destroyed first, so a reused row holds
            // only one.
            shownWebView?.let { binder.container.removeView(it); it.destroy() }
            shownWebView = webView
            binder.container.addView(webView)
        }
    }

    /** Radio group. */
    class RadioGroupHolder(
        private val container: View,
        private val inflater: LayoutInflater
    ) : FieldViewHolder(container) {

        /**
         * Assigned on every bind; updateHelperText reads it, so it must run after bind16 has
         * started.
         */
        private lateinit var binding: RadioGroupBinding2

        private fun updateHelperText(text: String?) {
            if (text.isNullOrBlank()) {
                binding.label.visibility = View.GONE
            } else {
                binding.label.text = text.resolveResourceStringFromView(container)
                binding.label.visibility = View.VISIBLE
            }
        }

        override fun bind16(
            field: AuthenticationField,
            value: String?,
            isLast: Boolean,
            shouldFocus: Boolean,
            op: (String) -> Unit
        ) {
            binding = RadioGroupBinding2.bind(container)
            // Clears the buttons left by the previous bind before adding this field's options.
            binding.radioGroup.removeAllViews()

            field.options?.let { options ->
                options.forEachIndexed { index, optInfo ->
                    val label = optInfo.label
                    val opValue = optInfo.value
                    val radioButton = inflater.inflate(
                        LayoutIds.radioOption,
                        binding.radioGroup,
                        false
                    ) as RadioButton
                    // The id is the option's position, so ids are unique within the group.
                    radioButton.id = index
                    radioButton.text = label
                    // With value null and options [x, y], x is checked and op("x") is called
                    // during binding, so the default becomes the reported value; a value matching
                    // no option leaves nothing checked and calls nothing.
                    val shouldCheck = opValue == value || (value == null && index == 0)
                    radioButton.isChecked = shouldCheck
                    if (shouldCheck) {
                        op(opValue)
                    }
                    // Clicking an option that is already checked reports its value again.
                    radioButton.setOnClickListener { op(opValue) }
                    binding.radioGroup.addView(radioButton)
                }
            }

            updateHelperText(field.error)
        }
    }

    /** Single-toggle checkbox. */
    class CheckboxFieldHolder(private val container: View) : FieldViewHolder(container) {

        private lateinit var binding: SwitchRowBinding
        private var shownWebView: WebView? = null

        private fun updateHelperText(text: String?) {
            if (text.isNullOrBlank()) {
                binding.label.visibility = View.GONE
            } else {
                // Shows a fixed helper string whenever field.error is non-blank, not the error
                // text itself.
                binding.label.text = container.context.getString(ResourceIds2.checkboxHelper)
                binding.label.visibility = View.VISIBLE
            }
        }

        override fun bind16(
            field: AuthenticationField,
            value: String?,
            isLast: Boolean,
            shouldFocus: Boolean,
            op: (String) -> Unit
        ) {
            binding = SwitchRowBinding.bind(container)
            binding.toggle.hint = container.context.getString(ResourceIds2.checkboxHint)
            // Cleared before setting isChecked, so restoring the saved state does not call op or
            // change the hint color.
            binding.toggle.setOnCheckedChangeListener(null)
            // Only the exact string "true" checks the switch; null or any other value leaves it
            // off.
            binding.toggle.isChecked = value == "true"
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                binding.toggle.setHintTextColor(
                    ContextCompat.getColor(container.context, app.common.theme.StringIds.hintColor)
                )
                op(if (isChecked) "true" else "false")
            }
            // Unlike the dropdown row, this WebView is created with the application context.
            val webView = WebView(container.context.applicationContext).apply {
                setBackgroundColor(ContextCompat.getColor(container.context, app.common.theme.StringIds.background))
                loadData(field.text, "text/html", "UTF-8")
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                isFocusable = false
            }
            // Removes and destroys the WebView from the previous bind before adding the new one.
            shownWebView?.let { binding.container.removeView(it); it.destroy() }
            shownWebView = webView
            binding.container.addView(webView)
            // The helper text is hidden when field.error is null or blank.
            updateHelperText(field.error)
        }
    }
}
