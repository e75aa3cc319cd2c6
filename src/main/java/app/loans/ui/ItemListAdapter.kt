/*
 * Lists LoanDetailItem rows in a RecyclerView: every row inflates the same loan detail layout, and
 * binding hands the item at that position to LoanDetailViewHolder.showLoanDetail.
 */
package app.loans.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutIds
import app.loan2.LoanDetailItem

class ItemListAdapter(private val context: Context, private val compact: Boolean) : RecyclerView.Adapter<LoanDetailViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The row count and the bound items both come from this list, so each position indexes
     * straight into it.
     */
    var items: List<LoanDetailItem> = ArrayList()

    override fun onBindViewHolder(holder: LoanDetailViewHolder, i: Int) {
        holder.showLoanDetail(items[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): LoanDetailViewHolder {
        val view = inflater.inflate(LayoutIds.loanDetailItem, parent, false)
        // Every holder gets the same compact flag that was given to the adapter.
        return LoanDetailViewHolder(context, view, compact)
    }

    override fun getItemCount(): Int = items.size
}
