/*
 * Binds one loan application row with its title, formatted status and a count badge, and passes
 * taps on the row to the handler as that LoanApp.
 */
package app.loan.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loan2.LoanApp
import app.ui.binding.LoanAppBinding
import app.util.hide
import app.util.show

class LoanAppViewHolder(v: View, private val clickHandler: (LoanApp) -> Unit) : RecyclerView.ViewHolder(v) {

    fun bind2(loanApp: LoanApp) {
        LoanAppBinding.bind(this.itemView).run {
            root.setOnClickListener { clickHandler.invoke(loanApp) }
            title.text = loanApp.title(itemView.context)
            status.text = loanApp.formatStatus(itemView)
            // takeIf yields null for a count of 0 or less, so the elvis branch hides the badge; a
            // count of 3 shows "3".
            loanApp.getVoaNotificationCount().takeIf { it > 0 }?.apply {
                badge.text = toString()
                badge.show()
            } ?: badge.hide()
        }
    }
}
