/*
 * Card view that stacks views built from a list of ViewFactory items in its start panel, with
 * optional colored dividers between them. Divider color and height come from XML attributes read
 * once in init, before the layout is inflated and bound. Assigning list rebuilds the panel using
 * the current divider settings.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.CardPanelBinding
import app.contact.ViewFactory
import app.R.layout as LayoutIds
import app.R.styleable as StyleIds
import app.R.color as ColorIds
import app.util.hide
import kotlin.math.roundToInt

class ListCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    var binding: CardPanelBinding

    /**
     * Each assignment clears and refills startPanel and hides endPanel; three items with a
     * positive divider height give five children, since no divider follows the last item.
     */
    var list: List<ViewFactory> = emptyList()
        set(value) {
            field = value
            binding.endPanel.hide()
            binding.startPanel.removeAllViews()
            value.forEachIndexed { i, view ->
                binding.startPanel.addView(view.createView(context))
                if (dividerHeight > 0 && i != value.lastIndex) binding.startPanel.addView(createDivider())
            }
        }

    var dividerColor = ResourcesCompat.getColor(resources, ColorIds.divider, null)

    /**
     * In pixels as returned by getDimension; zero means no dividers are added.
     */
    var dividerHeight: Float = 0.0f

    init {
        // Attributes are read only when the card is inflated from XML; cards created in code keep
        // the default color and zero height.
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, StyleIds.ListCard, 0, 0)
            dividerColor = typedArray.getColor(StyleIds.ListCard_dividerColor, ResourcesCompat.getColor(resources, ColorIds.divider, null))
            dividerHeight = typedArray.getDimension(StyleIds.ListCard_dividerHeight, 0.0f)
            typedArray.recycle()
        }
        inflate(context, LayoutIds.view_list_card, this)
        binding = CardPanelBinding.bind(this)
    }

    private fun createDivider(): View {
        return View(context).also {
            it.background = ColorDrawable(dividerColor)
            // Height is rounded to whole pixels, so 1.5 becomes 2, and the width fills the panel.
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight.roundToInt())
        }
    }

}
