/*
 * LinearLayout that inflates its layout into itself and holds a list of radio buttons plus a
 * LiveData for the selected SNUIBinaryChoice. That LiveData has no value until something sets it.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import databinding.ApiService

class SNUIRadioGroup(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val binding = ApiService.inflate(LayoutInflater.from(context), this, true)
  private val options = mutableListOf<SNUIRadioButton>()
  val selectedOption: MutableLiveData<SNUIBinaryChoice> = MutableLiveData()
}
