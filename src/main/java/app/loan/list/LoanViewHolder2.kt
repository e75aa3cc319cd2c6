/*
 * Row holder base; LoanListAdapter calls bind6 for each non-null loan.
 */
package app.loan.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loan2.Loan

abstract class LoanViewHolder2(v: View) : RecyclerView.ViewHolder(v) {

    abstract fun bind6(loan: Loan): Unit
}
