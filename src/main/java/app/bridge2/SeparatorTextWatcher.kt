/*
 * Appends the separator to an EditText whenever the text length hits a listed index, for example
 * with indices [4] typing "1234" becomes "1234-", then moves the cursor to the end.
 */
package app.bridge2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SeparatorTextWatcher(
  private val et: EditText,
  private val separator: Char,
  private val indices: List<Int>,
) : TextWatcher {
  private var isFormatting = false
  private var skipNextChange = false

  override fun beforeTextChanged(
    charSequence: CharSequence,
    start: Int,
    count: Int,
    after: Int,
  ) {
    // If the text ends in the separator before an edit, such as deleting it, formatting is skipped
    // once so the separator can be removed.
    if (
      charSequence.isNotEmpty() &&
        charSequence[charSequence.length - 1] == separator
    ) {
      skipNextChange = true
    }
  }

  override fun onTextChanged(
    charSequence: CharSequence,
    start: Int,
    before: Int,
    count: Int,
  ) {}

  override fun afterTextChanged(editable: Editable) {
    if (isFormatting || skipNextChange) {
      skipNextChange = false
      return
    }

    // Stops re-entry, since setText fires afterTextChanged again.
    isFormatting = true
    val length = editable.toString().length
    if (indices.contains(length)) {
      et.setText("${et.text}$separator")
      et.setSelection(et.text?.length ?: 0)
    }
    isFormatting = false
  }
}
