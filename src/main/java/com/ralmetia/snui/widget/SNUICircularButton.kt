/*
 * Round button with a label, built as a LinearLayout around an inflated layout that holds a
 * circle, an icon, inner text and the label. Four state methods each swap the circle background,
 * recolor the text and the icon tint, and set whether the circle takes clicks. The circle shows
 * either the icon or the inner text, and setting one hides the other. Click listeners go on the
 * circle, and depressed switches between the pressed and default states.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import databinding.RadioButtonDefaults
import app.R.drawable as DrawableIds
import app.R.color as ColorIds
import app.util.hide
import app.util.show

class SNUICircularButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding = RadioButtonDefaults.inflate(LayoutInflater.from(context))

  init {
    addView(binding.root)
    setDefault()
  }
  /**
   * Gives black text on the default circle. init calls this, so a new view starts in this look and
   * is clickable.
   */
  fun setDefault() {
    binding.circle.background = resources.getDrawable(DrawableIds.circleDefault, null)
    binding.innerText.setTextColor(Color.BLACK)
    binding.label.setTextColor(Color.BLACK)
    // The tint is applied to the icon's current drawable object. A drawable passed later to
    // setImageDrawable stays untinted until a state method runs again.
    binding.icon.getDrawable()?.setTint(Color.BLACK)
    binding.circle.isClickable = true
  }
  fun setPressed() {
    binding.circle.background = resources.getDrawable(DrawableIds.circlePressed, null)
    // The icon tint depends on the luminance of the pressed background color: a dark color gives
    // white and a light one gives black. The inner text is always white here.
    binding.icon.getDrawable()?.setTint(if (isDarkColor(ContextCompat.getColor(context, ColorIds.pressedBackground))) Color.WHITE else Color.BLACK)
    binding.innerText.setTextColor(Color.WHITE)
    binding.label.setTextColor(Color.BLACK)
    binding.circle.isClickable = true
  }
  /**
   * Uses the same circle as setDefault, but tints the inner text, the label and the icon with the
   * enabled color instead of black.
   */
  fun setAsEnabled() {
    val color = ResourcesCompat.getColor(resources, ColorIds.enabledColor, null)
    binding.circle.background = resources.getDrawable(DrawableIds.circleDefault, null)
    binding.innerText.setTextColor(color)
    binding.label.setTextColor(color)
    binding.icon.getDrawable()?.setTint(color)
    binding.circle.isClickable = true
  }
  fun setDisabled() {
    val color = ResourcesCompat.getColor(resources, ColorIds.disabledColor, null)
    binding.circle.background = resources.getDrawable(DrawableIds.circleDisabled, null)
    binding.innerText.setTextColor(color)
    binding.label.setTextColor(color)
    binding.icon.getDrawable()?.setTint(color)
    // This is the only state that turns off clicks on the circle. Each of the other states turns
    // them back on.
    binding.circle.isClickable = false
  }
  fun setImageDrawable(drawable: Drawable?) {
    hide(binding.innerText)
    show(binding.icon)
    binding.icon.setImageDrawable(drawable)
  }
  /**
   * Overridden so the listener is set on the circle rather than on this layout.
   */
  override fun setOnClickListener(l: View.OnClickListener?)  {
    binding.circle.setOnClickListener(l)
  }

  var depressed: Boolean = false
    set(value) {
      field = value
      // Setting false calls setDefault, not setAsEnabled, so an enabled or disabled look is
      // replaced by the default one.
      if (value) setPressed() else setDefault()
    }

  /**
   * The starting value is read from the inflated label, and the setter does not run for it.
   */
  var label: CharSequence? = binding.label.text
    set(value) {
      field = value
      binding.label.text = value
    }

  var innerText: CharSequence? = binding.innerText.text
    set(value) {
      field = value
      hide(binding.icon)
      show(binding.innerText)
      binding.innerText.text = value
    }

  /**
   * dim is in dp. For example, 48 at density 2.0 gives a 96 px circle and a 60 px icon (96 ×
   * 0.625, truncated).
   */
  fun setSize(dim: Int) {
    val size = (dim * context.resources.displayMetrics.density).toInt()
    binding.circle.layoutParams.height = size
    binding.circle.layoutParams.width = size
    // the icon fills 62.5% of the circle
    val imageSize = (size * 0.625).toInt()
    binding.icon.layoutParams.height = imageSize
    binding.icon.layoutParams.width = imageSize
  }

  private fun isDarkColor(color: Int): Boolean {
    // calculateLuminance returns a value from 0 to 1, and anything below 0.5 counts as dark.
    return ColorUtils.calculateLuminance(color) < 0.5
  }
}
