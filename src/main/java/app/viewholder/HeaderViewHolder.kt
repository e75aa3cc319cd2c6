/*
 * Binds a localized String into a TextView header row. showIcon sets a trailing end icon that
 * switches between the check drawable and the block drawable.
 */
package app.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.common.theme.R
import app.util.lazyDrawable

class HeaderViewHolder(view: View) : BaseViewHolder(view) {
    private val plainIcon: Drawable? by lazyDrawable(R.drawable.ic_block)
    private val activeIcon: Drawable? by lazyDrawable(R.drawable.ic_check)

    override fun bindItem(data: Any) {
        if (data is String) {
            applyFullWidth()
            (itemView as? TextView)?.run {
                text = data.localize()
            }
        } else {
            throw IllegalArgumentException("HeaderViewHolder only binds strings")
        }
    }

    /**
     * Sets only the end drawable and clears the other compound positions. When active is true it
     * uses the check icon; otherwise it uses the block icon.
     */
    fun showIcon(active: Boolean) {
        (itemView as? TextView)?.run {
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (active) activeIcon else plainIcon,
                null
            )
        }
    }
}
