/*
 * Icon button built as a LinearLayout around an inflated layout with a button background, an icon
 * and inner text. Four state methods swap the background drawable, set the text color, keep the
 * text bold, tint the icon and set whether the button view takes clicks. Click listeners are sent
 * to that inner button. Showing the icon or the text never hides the other, so both can be visible
 * at once.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import databinding.RadioButtonPadding
import app.R.drawable as DrawableIds
import app.R.color as ColorIds
import app.util.show

class SNUIIconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding = RadioButtonPadding.inflate(LayoutInflater.from(context))

  init {
    addView(binding.root)
    setDefault()
  }

  fun setDefault() {
    binding.button.background = resources.getDrawable(DrawableIds.iconButtonDefault, null)
    binding.innerText.setTextColor(Color.BLACK)
    // Every state passes the current typeface with BOLD, so the text stays bold whichever state
    // ran last.
    binding.innerText.setTypeface(binding.innerText.typeface, Typeface.BOLD)
    binding.icon.getDrawable()?.setTint(Color.BLACK)
    binding.button.isClickable = true
  }
  /**
   * Both the text and the icon turn white here, with no luminance check on the background.
   */
  fun setPressed() {
    binding.button.background = resources.getDrawable(DrawableIds.iconButtonPressed, null)
    binding.innerText.setTextColor(Color.WHITE)
    binding.innerText.setTypeface(binding.innerText.typeface, Typeface.BOLD)
    binding.icon.getDrawable()?.setTint(Color.WHITE)
    binding.button.isClickable = true
  }
  fun setAsEnabled() {
    val color = ResourcesCompat.getColor(resources, ColorIds.enabledColor, null)
    binding.button.background = resources.getDrawable(DrawableIds.iconButtonDefault, null)
    binding.innerText.setTextColor(color)
    binding.innerText.setTypeface(binding.innerText.typeface, Typeface.BOLD)
    binding.icon.getDrawable()?.setTint(color)
    binding.button.isClickable = true
  }
  fun setDisabled() {
    val color = ResourcesCompat.getColor(resources, ColorIds.disabledColor, null)
    binding.button.background = resources.getDrawable(DrawableIds.iconButtonDisabled, null)
    binding.innerText.setTextColor(color)
    binding.innerText.setTypeface(binding.innerText.typeface, Typeface.BOLD)
    binding.icon.getDrawable()?.setTint(color)
    // Disabled is the only state that stops the inner button from taking clicks.
    binding.button.isClickable = false
  }
  fun setImageDrawable(drawable: Drawable?) {
    // The new drawable is not tinted. It gets the state color only at the next state method call.
    show(binding.icon)
    binding.icon.setImageDrawable(drawable)
  }
  override fun setOnClickListener(l: View.OnClickListener?)  {
    binding.button.setOnClickListener(l)
  }

  /**
   * The starting value is taken from the inflated text without running the setter, so show runs
   * only on assignment.
   */
  var innerText: CharSequence? = binding.innerText.text
    set(value) {
      field = value
      show(binding.innerText)
      binding.innerText.text = value
    }
}
