/*
 * CardView that inflates its layout attached to itself and carries an optionKey string, which must
 * be assigned before it is read.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import databinding.FormButton

class SNUIRadioButton(context: Context) : CardView(context) {
  private val binding = FormButton.inflate(LayoutInflater.from(context), this, true)

  lateinit var optionKey: String
}
