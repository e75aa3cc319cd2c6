/*
 * Custom checkbox row: a LinearLayout that inflates a bound layout and adds its root as its only
 * child. Its setters keep the box background, the label text and the description text in step with
 * the properties.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import databinding.CheckboxBinding
import app.R.drawable as DrawableIds
import app.util.show

class SNUICheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding = CheckboxBinding.inflate(LayoutInflater.from(context))
  var checked: Boolean = false
    set(value) {
      field = value
      // The drawable is loaded again on every assignment, so setting the same value twice still
      // resets the box background.
      binding.box.background = context.getDrawable( if (value) DrawableIds.checkboxChecked else DrawableIds.checkboxUnchecked)
    }
  var onClick: View.OnClickListener? = View.OnClickListener { checked = !checked }
    set(value) {
      field = value
      // The same listener goes on both the row and the box, so a tap on either runs it, and
      // assigning null clears both.
      binding.row.setOnClickListener(value)
      binding.box.setOnClickListener(value)
    }
  var label: String = ""
    set(value) {
      field = value
      binding.label.text = value
    }
  var description: String = ""
    set(value) {
      field = value
      binding.description.text = value
      // Every assignment, even an empty string, calls show on the description view.
      show(binding.description)
    }

  init {
    addView(binding.root)
  }
}
