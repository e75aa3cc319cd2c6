/*
 * Sends every edit of the dialog's search field to CountyDialog.filterCounties, and shows the
 * clear action only while the field holds text.
 */
package com.ralmetia.forms.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.FragmentData

class SearchTextWatcher(private val binding: FragmentData, private val dialog: CountyDialog): TextWatcher {
    override fun afterTextChanged(s: Editable) { }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // INVISIBLE keeps the clear action's space in the layout.
        binding.actionClear.visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
        dialog.filterCounties(s.toString())
    }
}
