/*
 * Base for framed text buttons. A subclass supplies a layout resource and calls
 * initFromAttributes. That method inflates the layout into this FrameLayout, finds the text view
 * and the background frame, and applies the android text, the start and end icons and the custom
 * style attribute from XML. After that, text and snuiButtonStyle read and write the inflated views
 * directly, so both depend on initFromAttributes having run first. The style setter picks one
 * background drawable and one text color per style, and null uses the plain background.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import snui.SnuiButtonStyle
import app.R.dimen as DimenIds
import app.R.drawable as DrawableIds
import app.R.color as ColorIds
import app.R.id as ViewIds

abstract class AbstractSNUIButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Backing value for snuiButtonStyle; null means the default look.
     */
    private var style: SnuiButtonStyle? = null
    /**
     * Both views are assigned only in initFromAttributes, and touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var snuiButtonText: TextView
    private lateinit var snuiButtonLayout: FrameLayout

    /**
     * Layout resource inflated into this view; it must contain views with the ids buttonText and
     * buttonLayout.
     */
    protected abstract val layout : Int
    protected abstract val drawablePadding : Int

    var snuiButtonStyle: SnuiButtonStyle?
        get() = style
        set(value) {
            style = value
            // Only INVERTED changes the text color; the other cases all use the foreground color
            // and differ only in background.
            when (style) {
                SnuiButtonStyle.DISABLED -> {
                    snuiButtonLayout.setBackgroundResource(DrawableIds.buttonBackgroundDisabled)
                    snuiButtonText.setTextColor(ContextCompat.getColor(context, ColorIds.foreground))
                }
                SnuiButtonStyle.ENABLED -> {
                    snuiButtonLayout.setBackgroundResource(DrawableIds.buttonBackgroundEnabled)
                    snuiButtonText.setTextColor(ContextCompat.getColor(context, ColorIds.foreground))
                }
                SnuiButtonStyle.INVERTED -> {
                    snuiButtonLayout.setBackgroundResource(DrawableIds.buttonBackgroundInverted)
                    snuiButtonText.setTextColor(ContextCompat.getColor(context, ColorIds.invertedForeground))
                }
                else -> {
                    snuiButtonLayout.setBackgroundResource(DrawableIds.buttonBackground)
                    snuiButtonText.setTextColor(ContextCompat.getColor(context, ColorIds.foreground))
                }
            }
        }

    var text: CharSequence
        get() = snuiButtonText.text
        set(value) {
            snuiButtonText.text = value
        }

    /**
     * Reads an android-namespace drawable attribute as a resource id, where 0 means the attribute
     * is absent or not a resource reference, giving null. A found drawable is tinted with the
     * foreground color and given square bounds of buttonIconSize, which setCompoundDrawables needs
     * because it draws with the bounds already set.
     */
    private fun loadAttributeDrawable(attrs: AttributeSet, attr: String): Drawable? {
        val resId = attrs.getAttributeResourceValue(
            "http://schemas.android.com/apk/res/android",
            attr,
            0
        )
        if (resId == 0) {
            return null
        }
        val drawable = ContextCompat.getDrawable(context, resId)
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(context, ColorIds.foreground))
            val drawableSize = context.resources.getDimensionPixelSize(DimenIds.buttonIconSize)
            drawable.setBounds(0, 0, drawableSize, drawableSize)
            return drawable
        }
        return null
    }

    /**
     * Must be called once from a subclass init block. There the subclass's layout override is
     * already initialized, while from this class's constructor it would still read 0.
     */
    fun initFromAttributes(attrs: AttributeSet?) {
        inflate(context, layout, this)
        // The !! calls fail with NullPointerException if the inflated layout lacks either id.
        snuiButtonText = findViewById(ViewIds.buttonText)!!
        snuiButtonLayout = findViewById(ViewIds.buttonLayout)!!

        if (attrs != null) {
            val textResId = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android",
                "text",
                0
            )
            // A resource reference goes through getText, which keeps styled text. Otherwise the
            // literal attribute string is used, which is null when the attribute is missing.
            snuiButtonText.text = if (textResId != 0) context.getText(textResId) else attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                "text"
            )
            snuiButtonText.setCompoundDrawables(
                loadAttributeDrawable(attrs, "drawableStart"),
                null,
                loadAttributeDrawable(attrs, "drawableEnd"),
                null
            )
            // Unknown or missing style values fall back to the default look
            when(attrs.getAttributeValue(
                "http://schemas.android.com/apk/res-auto",
                "snuiButtonStyle"
            )) {
                "1" -> snuiButtonStyle = SnuiButtonStyle.DISABLED
                "2" -> snuiButtonStyle = SnuiButtonStyle.ENABLED
                "3" -> snuiButtonStyle = SnuiButtonStyle.INVERTED
                else -> snuiButtonStyle = null
            }
        }
    }

    companion object
}
