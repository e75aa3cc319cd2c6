/*
 * Recent-contact list item: a LinearLayout around an inflated layout with an icon and a label.
 * init applies the default look, setImageDrawable shows the icon and replaces its drawable, and
 * click listeners are sent to the icon.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import databinding.RecentContactListItemBinding
import app.R.drawable as DrawableIds
import app.R.color as ColorIds
import app.util.show

class SNUIRecentContact @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding = RecentContactListItemBinding.inflate(LayoutInflater.from(context))

  init {
    addView(binding.root)
    setDefault()
  }

  fun setDefault() {
    binding.icon.background = resources.getDrawable(DrawableIds.circleDefault, null)
    binding.label.setTextColor(ResourcesCompat.getColor(resources, ColorIds.enabledColor, null))
    // The tint goes on the icon's current drawable only, so a drawable set later through
    // setImageDrawable is left untinted.
    binding.icon.getDrawable()?.setTint(ResourcesCompat.getColor(resources, ColorIds.contactIconTint, null))
    binding.icon.isClickable = true
  }
  fun setImageDrawable(drawable: Drawable?) {
    show(binding.icon)
    binding.icon.setImageDrawable(drawable)
  }
  override fun setOnClickListener(l: View.OnClickListener?)  {
    // Only the icon receives the listener, so taps on the label are not handled here.
    binding.icon.setOnClickListener(l)
  }

  /**
   * The starting value comes from the inflated label text, and the setter does not run for it.
   */
  var label: CharSequence? = binding.label.text
    set(value) {
      field = value
      binding.label.text = value
    }
}
