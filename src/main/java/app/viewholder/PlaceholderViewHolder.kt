/*
 * Holder whose bind ignores the data and leaves the view as inflated.
 */
package app.viewholder

import android.view.View

class PlaceholderViewHolder(view: View) : BaseViewHolder(view) {
    override fun bindItem(data: Any) {}
}
