/*
 * Labelled text input. It inflates a layout into itself, finds the edit field and the label view,
 * then applies XML attributes through the property setters. The hint and the label trade places: a
 * non-empty hint clears the label, setting text while no label exists copies the hint into the
 * label, and focus changes move the hint into the label and back. Editing is switched off by
 * setting the field's inputType to TYPE_NULL, while the inputType property keeps the requested
 * type so it can be restored.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.text.StringUtils
import app.R.font as FontIds
import app.R.layout as LayoutIds
import app.common.theme.StyleableIds
import app.R.id as ViewIds
import app.util.ViewExtensions.hideKeyboard
import app.util.ViewExtensions.showKeyboard

class SNUIInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  private lateinit var editText: EditText
  private lateinit var labelView: TextView

  /**
   * The getter reads the live field, so the backing field only records the last assignment.
   */
  var text: String = ""
    get() = editText.text.toString()
    set(value) {
      field = value
      editText.setText(value)
      // Example: with label "" and hint "Name", setting "abc" makes the label "Name" (shown as
      // "NAME"). The hint itself is left as it is.
      if (StringUtils.isEmpty(label) && !StringUtils.isEmpty(value)) {
        label = hint
      }
    }

  var hint: String = ""
    set(value) {
      field = value
      editText.hint = value
      if (!StringUtils.isEmpty(value)) {
        label = ""
      }
    }
  var label: String = ""
    set(value) {
      field = value
      // The value is stored as given but shown in upper case, so reading label returns the
      // original casing.
      labelView.text = value.uppercase()
    }
  var inputType: Int = InputType.TYPE_CLASS_TEXT
    set(value) {
      field = value
      editText.inputType = value
    }
  var typeface: Int = FontIds.defaultFont
    set(value) {
      field = value
      editText.typeface = ResourcesCompat.getFont(context, value)
    }
  var textSize: Float = 16f
    set(value) {
      field = value
      // The size is in raw pixels, which matches getDimension below, since that already converts
      // to px.
      editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
    }
  var textWatcher: TextWatcher? = null
    set(value) {
      // The previous watcher is removed first, so at most one watcher set through this property is
      // attached.
      field?.let { editText.removeTextChangedListener(it) }
      field = value
      value?.let { editText.addTextChangedListener(it) }
    }

  init {
    View.inflate(context, LayoutIds.snuiInput, this)
    editText = findViewById(ViewIds.inputField)!!
    labelView = findViewById(ViewIds.inputLabel)!!

    attrs?.let {
      val typedArray = context.theme.obtainStyledAttributes(it, StyleableIds.attrsUpD1, 0, 0)
      // Order matters here: hint is set before text so that text can copy the hint into the label,
      // and an explicit label attribute then overrides that.
      typedArray.getString(StyleableIds.valueTwo)?.let { hint = it }
      typedArray.getString(StyleableIds.valueFive)?.let { text = it }
      typedArray.getString(StyleableIds.valueFour)?.let { label = it }

      // -1 marks an absent attribute, which leaves the default in place.
      typedArray.getResourceId(StyleableIds.valueOne, -1).takeIf { it != -1 }?.let { typeface = it }
      typedArray.getDimension(StyleableIds.valueSix, -1f).takeIf { it != -1f }?.let { textSize = it }

      // The fallback 1 is TYPE_CLASS_TEXT. inputType is assigned before setEditable so that a
      // read-only field still remembers the type to restore.
      inputType = typedArray.getInteger(StyleableIds.valueThree, 1)
      setEditable(typedArray.getBoolean(StyleableIds.slotE, true))
      typedArray.recycle()
    }

    editText.setTextIsSelectable(true)
    editText.setOnFocusChangeListener { _, hasFocus -> this.applyFocus(hasFocus) }
  }

  fun setEditable(editable: Boolean) {
    // This does not change the inputType property, so setEditable(true) restores whatever type
    // that property holds.
    editText.inputType = if (editable) {
      inputType
    } else {
      InputType.TYPE_NULL
    }
  }

  // While focused the hint is shown as the label; on blur it goes back to being the hint.
  fun applyFocus(hasFocus: Boolean) {
    if (hasFocus) {
      // Example: with hint "Email" and label "", gaining focus gives label "Email" and hint "".
      label = if (!StringUtils.isEmpty(hint)) hint else label
      hint = ""
      if (editText.inputType != InputType.TYPE_NULL) {
        editText.showKeyboard()
      }
    } else {
      editText.clearFocus()
      if (editText.inputType != InputType.TYPE_NULL) {
        editText.hideKeyboard()
      }
      // The hint setter clears the label when the hint is non-empty, so blur empties the label.
      // The text assignment below then copies the hint back into the label if the field has
      // content.
      hint = label
      if (!StringUtils.isEmpty(editText.text)) {
        text = editText.text.toString()
      } else {
        // When the field is empty, the label stays cleared and only the hint shows.
        editText.text.clear()
      }
    }
  }
}
