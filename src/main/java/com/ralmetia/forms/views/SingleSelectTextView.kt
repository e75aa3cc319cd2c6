/*
 * Presents one form field as a tappable label that, for editable definitions, opens a list dialog
 * of choices and shows a free-text input only while the choice at choiceIndex is picked.
 * bindDefinition must run first: it stores the definition, builds the dialog and adapter, and
 * fills the label and input from the form's stored values. Dialog taps reach onItemClicked through
 * ItemAdapter, and selected maps the shown label back to an option value.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import app.common.theme.StringIds
import app.form.CustomFormField
import app.form.LoanForm
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import binding.ItemRowBinding
import app.ui.binding.ListBinding
import app.ui.binding.TextInputRowBinding
import app.util.isTruthy
import app.util.lazyColor
import app.util.lazyDrawable

class SingleSelectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = TextInputRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only in bindDefinition; reading selected before that throws because the property is
     * still uninitialised.
     */
    private lateinit var def: CustomFormField
    var shouldValidate = false
    private val errorColor by context.lazyColor(StringIds.errorColor)
    private val normalColor by context.lazyColor(StringIds.normalColor)
    private val errorBackground by context.lazyDrawable(IconIds.inputErrorBackground)
    private val normalBackground by context.lazyDrawable(IconIds.inputBackground)

    //class of the item adapter
    class ItemAdapter (
        private val context: Context,
        private val items: List<String>,
        private val itemClicked: (i: Int, text: String) -> Unit
    ) : BaseAdapter() {
        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = position.toLong()

        // Inflates a fresh row for every position and wires its click to report that position and
        // text back to the owner.
        override fun getView(position: Int, _old: View?, parent: ViewGroup?): View {
            val inflated = View.inflate(context, LayoutIds.itemRow, null)
            val binding = ItemRowBinding.bind(inflated)
            val item = items[position]
            binding.label.text = item
            inflated.setOnClickListener { itemClicked(position, item) }
            return inflated
        }
    }

    fun bindDefinition(def: CustomFormField, form: LoanForm) {

        this.def = def
        val primaryKey = def.key
        val otherKey = def.otherKey
        val choiceIndex = def.choiceIndex

        // The filter and map apply only to the else branch: with no options the raw choices are
        // used, otherwise options with a null value are dropped and null labels become empty
        // strings.
        val items = if (def.options.isNullOrEmpty()) def.choices else def.options
            .filter { it.value != null }
            .map { it.label ?: "" }

        // binds from definition
        val editable = def.editable.isTruthy()
        // Non-editable fields get no dialog and no click listeners, so tapping cannot change the
        // label.
        if (editable) {

            val dialogView = ListBinding.inflate(LayoutInflater.from(context), null, false)
            val alertDialogBuilder = AlertDialog.Builder(context)
                .setTitle(ResourceIds2.selectOption)
                .setView(dialogView.root)
                .setNegativeButton(ResourceIds2.cancel, this::onNegativeClick)
            // One dialog per binding is shared by the label and row listeners and dismissed by the
            // item callback.
            val dialog = alertDialogBuilder.create()

            val adapter = ItemAdapter(context, items) { i, item -> onItemClicked(def, dialog, i, item) }
            dialogView.listView.adapter = adapter

            binding.label.setOnClickListener { v -> showDialogOnTextClick(dialog, v) }
            binding.root.setOnClickListener { view -> showDialogOnLayoutClick(dialog, view) }
        }


        // binds from value
        val choiceStr = form.getString(primaryKey)
        // A blank stored value dims the label to half opacity; a stored value matching no option
        // also shows the placeholder but keeps full opacity.
        var displayChoice = if (choiceStr.isBlank()) {
            binding.label.alpha = 0.5f
            "None selected"
        } else {
            if (def.options.isNullOrEmpty()) {
                choiceStr
            } else {
                val option = def.options?.firstOrNull { option -> option.value == choiceStr }
                option?.label ?: "None selected"
            }
        }
        binding.label.text = displayChoice


        // With choiceIndex -1 the free-text input is left untouched.
        if (choiceIndex != -1) {
            val customEditTextString = form.getString(otherKey)
            binding.textInput.setText(customEditTextString)
            binding.textInputLayout.hint = context.getString(ResourceIds2.otherHint, def.showTextInput ?: "")

            // Uses the same filtering as items so the index lines up with dialog positions:
            // options a, one with a null value, then c, with stored value c, give index 1, so the
            // input shows when choiceIndex is 1.
            val storedIndex = if (def.options.isNullOrEmpty()) items.indexOf(choiceStr) else def.options
                .filter { it.value != null }
                .indexOfFirst { it.value == choiceStr }
            val isVisible = choiceIndex == storedIndex
            binding.textInputLayout.visibility = if (isVisible) View.VISIBLE else GONE
        }

    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onItemClicked(def: CustomFormField, dialog: AlertDialog, i: Int, item: String) {
        binding.label.text = item
        binding.label.alpha = 1f
        // The tapped position comes from the filtered items list, matching how storedIndex is
        // computed.
        binding.textInputLayout.visibility = if (def.choiceIndex == i) View.VISIBLE else View.GONE
        setError(null)
        dialog.dismiss()
    }

    private fun showDialogOnTextClick(dialog: AlertDialog, v: View) {
        dialog.show()
    }

    private fun showDialogOnLayoutClick(dialog: AlertDialog, view: View) {
        dialog.show()
    }

    /**
     * Any non-null message sets the label error and the error background; null clears both, as
     * item taps do.
     */
    fun setError(err: String? = "Required") {
        binding.label.error = err

        background = if (err == null) {
            normalBackground
        } else {
            errorBackground
        }
    }

    val selected: String get() {
        var choice = binding.label.text.toString()
        // use value if in spec
        if (!def.options.isNullOrEmpty()) {
            // Looks up by displayed label, so with duplicate labels the first option's value wins,
            // and an option without a value falls back to the label text.
            val option = def.options?.firstOrNull { it.label == choice }
            choice = option?.value ?: choice
        }
        // The placeholder label maps to an empty string.
        return if (choice == "None selected") "" else choice
    }

    /**
     * Returns whatever is typed even while the input is hidden.
     */
    val otherText get() = binding.textInput.text.toString()
}
