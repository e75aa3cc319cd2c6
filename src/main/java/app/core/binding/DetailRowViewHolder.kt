/*
 * Binds one two-label row: bindSingle shows only the value text and hides the label, while
 * bindLabelAndValue shows an uppercased label above the value.
 */
package app.core.binding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoLabelBinding2
import java.util.Locale

class DetailRowViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {

  private val binding = TwoLabelBinding2.bind(mainView)
  private val labelView: TextView = binding.firstText
  private val valueView: TextView = binding.secondText

  fun bindSingle(label: String) {

    valueView.text = label
    labelView.visibility = View.GONE
  }

  fun bindLabelAndValue(label: String, value: String) {

    labelView.text = label.uppercase(Locale.ROOT)
    // The label has to be shown again here because a recycled holder may still have it hidden from
    // an earlier bindSingle call.
    labelView.visibility = View.VISIBLE
    valueView.text = value
  }
}
