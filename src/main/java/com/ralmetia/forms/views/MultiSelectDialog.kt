/*
 * Shows a dialog with a checkbox list of a form field's choices and hands the checked values back
 * through a confirm callback. newInstance packs the choices, current selection, title, selection
 * limits and per-row indentation into the fragment arguments, and onCreateDialog reads them back
 * to build a MultiChoiceAdapter. The adapter owns the selected set and updates it on every
 * checkbox change. When a limit exists, each change re-evaluates the adapter's limit message,
 * which is shown and keeps OK disabled while a bound is broken. OK passes the selection to the
 * listener set through setOnConfirmListener and closes the dialog; Cancel only closes it.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.form.CustomFormField
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.ui.binding.DialogMultiSelectBinding
import app.ui.binding.ItemCheckboxBinding
import app.util.dpToPx

class MultiSelectDialog : DialogFragment() {

    companion object {
        fun newInstance(
            fieldDef: CustomFormField,
            selected: Array<String>,
        ) : MultiSelectDialog {
            // Everything goes into arguments so the dialog can be rebuilt from them; the confirm
            // listener is only a plain field and is not part of them.
            return MultiSelectDialog().apply {
                arguments = Bundle().apply {
                    putStringArray("CHOICES", fieldDef.choiceValues)
                    putStringArray("SELECTED", selected)
                    putString("TITLE", fieldDef.title)
                    putInt("MAX", fieldDef.maxChoices)
                    putInt("MIN", fieldDef.minChoices)
                    putIntArray("INDENTATIONS", fieldDef.indentations.toIntArray())
                }
            }
        }
    }

    private var onConfirmListener: ((Array<String>) -> Unit)? = null

    fun setOnConfirmListener(listener: ((Array<String>) -> Unit)?) {
        onConfirmListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get arguments
        val choices = arguments?.getStringArray("CHOICES") ?: emptyArray()
        val selected = arguments?.getStringArray("SELECTED") ?: emptyArray()
        val title = arguments?.getString("TITLE") ?: ""
        // A missing limit reads as 0, which means no bound.
        val max = arguments?.getInt("MAX") ?: 0
        val min = arguments?.getInt("MIN") ?: 0
        val indentations = arguments?.getIntArray("INDENTATIONS")?.toList() ?: emptyList()

        // Inflate layout and binding
        val view = LayoutInflater.from(requireContext()).inflate(LayoutIds.dialogMultiSelect, null) as LinearLayout
        val dialogBinding = DialogMultiSelectBinding.bind(view)

        // Set up adapter
        val adapter = MultiChoiceAdapter(
            context = requireContext(),
            choices = choices,
            sel = selected,
            indentations = indentations,
            minSelection = min,
            maxSelection = max
        )
        dialogBinding.choicesList.adapter = adapter

        // Button setup
        val okButton = view.findViewById<Button>(ResourceIds.okButton).apply {
            setOnClickListener { onConfirmClick(dialogBinding, it) }
        }
        dialogBinding.cancel.setOnClickListener { onCancelClick(it) }

        // Set initial OK button state
        updateOkState(adapter, dialogBinding, okButton, adapter.selected.size)
        // Update on count change
        if (min > 0 || max > 0) {
            adapter.setOnCountChanged { count ->
                updateOkState(adapter, dialogBinding, okButton, count)
            }
        }

        // Build dialog
        val dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setTitle(title)
            .create()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    private fun onConfirmClick(binding: DialogMultiSelectBinding, view: View) {
        // The set is a HashSet, so the returned array follows its iteration order, not the order
        // of the choices.
        onConfirmListener?.invoke((binding.choicesList.adapter as MultiChoiceAdapter).selected.toTypedArray())
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
    private fun updateOkState(
        adapter: MultiChoiceAdapter,
        binding: DialogMultiSelectBinding,
        okButton: Button,
        count: Int,
    ) {
        val limitMsg = adapter.limitMessage
        // A non-empty message is shown and disables OK; clearing it re-enables OK. For example,
        // min 2 and max 3 with one box checked shows selectAtLeast with 2.
        if (!limitMsg.isNullOrEmpty()) {
            binding.limitMessage.text = limitMsg
            okButton.isEnabled = false
        } else {
            okButton.isEnabled = true
            binding.limitMessage.text = ""
        }
    }

    // --- Adapter ---
    inner class MultiChoiceAdapter(
        private val context: Context,
        private val choices: Array<String>,
        sel: Array<String>,
        private val indentations: List<Int>,
        private val minSelection: Int,
        private val maxSelection: Int,
    ) : BaseAdapter() {
        /**
         * Selection is tracked by choice string, so duplicate choice strings share one checked
         * state and duplicates in sel collapse into one entry.
         */
        val selected: MutableSet<String> = HashSet<String>(choices.size).apply {
            sel.forEach { add(it) }
        }
        private var onCountChanged: ((Int) -> Unit)? = null
        private val inflater = LayoutInflater.from(context)
        private val selectedCount get() = selected.size
        fun setOnCountChanged(action: (Int) -> Unit) {
            onCountChanged = action
        }

        /**
         * Null when neither limit is positive; the minimum is checked before the maximum.
         */
        val limitMessage: String? get() {
            val mi = minSelection
            val ma = maxSelection
            if (mi <= 0 && ma <= 0) return null
            return when {
                mi > 0 && selectedCount < mi -> context.getString(ResourceIds2.selectAtLeast, mi)
                ma > 0 && selectedCount > ma -> context.getString(ResourceIds2.selectAtMost, ma)
                else -> null
            }
        }

        private fun onItemChecked(choice: String, buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) selected.add(choice) else selected.remove(choice)
            try {
                // Exceptions from the count callback are caught and printed so they do not
                // propagate out of the checkbox event.
                onCountChanged?.invoke(selected.size)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun toggleRow(binding: ItemCheckboxBinding, v: View) {
            binding.checkBox.toggle()
        }

       override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Rows are recycled through convertView, so every part of the row is reset below for
            // the current position.
            val view = convertView ?: inflater.inflate(LayoutIds.itemCheckbox, parent, false)
            val binding = ItemCheckboxBinding.bind(view)

            val choice = choices[position]
            val layoutParams = binding.indent.layoutParams
            // The spacer is the indentation level times 20 dp, converted to pixels; level 2 gives
            // 40 dp. Rows without an entry, or with a level of 0 or less, get no spacer.
            layoutParams.width =  if (position < indentations.size) {
                indentations[position].let {
                    value -> if (value > 0) (value.toFloat() * 20F).dpToPx(resources) else 0
                }
            } else {
                0
            }
           binding.indent.layoutParams = layoutParams
            binding.label.text = choice
            // The old listener is removed before isChecked is set; otherwise a recycled row would
            // record this change against the choice it showed before.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = selected.contains(choice)
            binding.checkBox.setOnCheckedChangeListener { button, isChecked ->
                onItemChecked(choice, button, isChecked)
            }
            // Tapping the label toggles the checkbox, which goes through the same checked
            // listener.
            binding.label.setOnClickListener { toggleRow(binding, it) }
        return view
       }
        override fun getCount() = choices.size
        override fun getItem(position: Int) = choices[position]
        override fun getItemId(position: Int) = position.toLong()
    }
}
