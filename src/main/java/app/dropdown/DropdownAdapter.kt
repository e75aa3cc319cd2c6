/*
 * Binds either plain strings or form field options to a dropdown. Labels are fixed at
 * construction, and options take precedence over the plain list whenever they are non-empty. That
 * choice also decides what getItem returns and what findPosition matches against. getView draws
 * the closed field, where a blank label shows "None selected" styled according to
 * setSelectionMade. getDropDownView draws each option with an optional per-row indent. Colours and
 * backgrounds are loaded lazily on first use.
 */
package app.dropdown

import app.R.color as ColorIds
import app.form.CustomFormFieldOptions
import app.R.drawable as IconIds
import app.R.layout as LayoutIds
import app.R.id as ResourceIds
import app.ui.binding.DropdownItemBinding
import app.util.dpToPx
import app.util.lazyColor
import app.util.lazyDrawable
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * Adapter for custom dropdown with themeable styling.
 */
class DropdownAdapter(
    private val context: Context,
    list: List<String>?,
    private val items: List<CustomFormFieldOptions>?,
    private val showSelection: Boolean,
    private val widthUnits: List<Int>? = null
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A null option label becomes an empty string, which getView then shows as "None selected".
     * The plain list is copied, so later changes to the caller's list do not change getCount.
     */
    private val labels: List<String> = when {
        items != null && items.isNotEmpty() -> items.map { it.label ?: "" }
        list != null -> list.toList()
        else -> emptyList()
    }
    private val selectedTextColor: Lazy<Int> = context.lazyColor(ColorIds.selectedText)
    private val defaultTextColor: Lazy<Int> = context.lazyColor(ColorIds.defaultText)
    private val selectedBackground: Lazy<Drawable?> = context.lazyDrawable(IconIds.selectedBackground)
    private val defaultBackground: Lazy<Drawable?> = context.lazyDrawable(IconIds.defaultBackground)

    /**
     * This affects only blank labels in getView, and only when showSelection is true. A new value
     * shows on the next getView call.
     */
    private var selectionMade: Boolean = false

    private fun applyStyle(view: TextView, isFromDropdown: Boolean) {
        if (isFromDropdown) {
            view.setTextColor(selectedTextColor.value)
            view.background = selectedBackground.value
        } else {
            view.setTextColor(defaultTextColor.value)
            view.background = defaultBackground.value
        }
    }

    fun findPosition(value: String): Int {
        val values = if (items?.isNotEmpty() == true) {
            items.map { it.value }
        } else {
            labels
        }
        // With options, this matches option values rather than labels, so for values ["a", "b"]
        // findPosition("b") returns 1. Any value with no match returns -1.
        return values.indexOfFirst { it == value }.takeIf { it >= 0 } ?: -1
    }

    fun setSelectionMade(made: Boolean) {
        selectionMade = made
    }

    override fun getCount(): Int = labels.size

    override fun getItem(position: Int): Any {
        // position must be below getCount. The result is a CustomFormFieldOptions when options
        // exist, otherwise the label String.
        return if (items?.isNotEmpty() == true) items[position] else labels[position]
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Both branches below set alpha, text colour and background, so a recycled view never
        // keeps styling from its previous position.
        val view = convertView ?: inflater.inflate(LayoutIds.dropdownSelectedItem, parent, false)
        val textView = view.findViewById<TextView>(ResourceIds.dropdownSelectedText)

        val label = labels[position]
        val displayText = if (label.isNullOrBlank()) {
            textView.alpha = 0.5f
            val isFromDropdown = showSelection && selectionMade
            applyStyle(textView, isFromDropdown)
            "None selected"
        } else {
            textView.alpha = 1f
            applyStyle(textView, false)
            label
        }

        textView.text = displayText
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(LayoutIds.dropdownItem, parent, false)
        val binding = DropdownItemBinding.bind(view)
        binding.label.text = labels[position]

        val layoutParams = binding.indent.layoutParams
        // 20dp of indent per width unit; no indent without a positive unit
        val units = widthUnits
        // For widthUnits [0, 1, 2], row 0 gets width 0, row 1 gets 20dp and row 2 gets 40dp,
        // converted to pixels. Rows past the end of the list also get 0, which resets any width
        // left on a recycled view.
        layoutParams.width = if (units != null && position < units.size && units[position] > 0) {
            dpToPx(units[position] * 20f, context.resources)
        } else {
            0
        }
        binding.indent.layoutParams = layoutParams

        return view
    }
}
