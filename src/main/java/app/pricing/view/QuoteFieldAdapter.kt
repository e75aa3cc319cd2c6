/*
 * Adapts a quote's scenario fields to an adapter view, with one row per field. The closed view
 * shows the label in upper case, and the dropdown shows it unchanged. setQuote swaps the quote and
 * notifies observers so that rows are fetched again. Until a quote is set, the count is zero.
 */
package app.pricing.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.R.color as ColorIds
import app.R.layout as LayoutIds
import app.R.id as ResourceIds
import app.loan3.MenuIconHelper
import app.quote.OBQuote as Quote
import app.quote.ScenarioField

class QuoteFieldAdapter(context: Context, darkText: Int) : BaseAdapter() {
  private val inflater: LayoutInflater = LayoutInflater.from(context)
  private var quote: Quote? = null
  /**
   * -1 means keep the layout's own colour. The dark colour is loaded only when darkText is 0.
   */
  private var textColor: Int = -1

  init {
    if (darkText == 0) textColor = MenuIconHelper.getColor(context, ColorIds.dark_text_color)
  }

  fun setQuote(quote: Quote) {
    this.quote = quote
    notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return quote?.fields?.size ?: 0
  }

  override fun getItem(position: Int): Any? {
    // Gives null without a quote. getView casts the result, so positions must stay below getCount.
    return quote?.fields?.get(position)
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var convertView = convertView
    // A row is inflated only when no recycled view is passed in. Otherwise the recycled view is
    // rebound.
    if (convertView == null) convertView = inflater.inflate(LayoutIds.quote_field_item, parent, false)
    val text = convertView.findViewById<TextView?>(ResourceIds.field_label)!!
    val field = getItem(position) as ScenarioField
    text.setText(field.label.uppercase())
    // The colour is applied on every bind, including rows that are reused.
    if (textColor != -1) text.setTextColor(textColor)
    return convertView
  }

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    var convertView = convertView
    if (convertView == null) convertView = inflater.inflate(LayoutIds.quote_field_dropdown_item, parent, false)
    val text = convertView.findViewById<TextView?>(ResourceIds.field_label)!!
    val field = getItem(position) as ScenarioField
    text.setText(field.label)
    return convertView
  }
}
