/*
 * Shows an array of chosen strings as one comma-separated label, switching to a localized
 * none-selected message in italic when the joined text is blank, and clearing any error once
 * something is chosen. Each of the three constructors calls applyStyle, so size, padding,
 * background, text colour and text appearance are set however the view is created.
 */
package com.ralmetia.forms.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.R.color as ColorIds
import app.R.drawable as IconIds
import app.R.string as ResourceIds2
import app.R.style as StyleIds
import app.loan3.MenuIconHelper
import app.util.dpToPx

class MultiSelectTextView : AppCompatTextView {
    companion object {
        const val maxLines = 8
    }

    private var selectedValues = emptyArray<String>()

    constructor(context: Context) : super(context) {
        applyStyle()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyStyle()
    }

    constructor(context: Context, attributeSet: AttributeSet, styleId: Int) : super(context, attributeSet, styleId) {
        applyStyle()
    }

    var selected: Array<String>
        get() = selectedValues
        set(value) {
            // The array is kept by reference and handed back unchanged by the getter.
            selectedValues = value
            val selectedText = value.joinToString(", ")
            // An empty array joins to an empty string, as does a single blank entry; two or more
            // entries always yield at least ", ", which is not blank.
            if (selectedText.isBlank()) {
                this.text = context.getString(ResourceIds2.noneSelected)
                setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
            } else {
                this.text = selectedText
                setTypeface(Typeface.SANS_SERIF)
                setError(null)
            }
        }

    fun applyStyle() {
        textSize = 18f

        val resources = this.resources
        val horizontalPadding = 20f.dpToPx(resources)
        val verticalPadding = 10f.dpToPx(resources)
        val endPadding = 40f.dpToPx(resources)
        setPadding(horizontalPadding, verticalPadding, endPadding, 10f.dpToPx(resources))
        background = MenuIconHelper.getDrawable(context, IconIds.inputBackground)
        setTextColor(MenuIconHelper.getColor(context, ColorIds.textColor))
        setTextAppearance(StyleIds.inputText)
    }
}
