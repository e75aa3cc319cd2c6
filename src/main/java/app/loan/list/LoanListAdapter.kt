/*
 * Pages Loan items into one of two row styles, chosen once by showDetailed at construction: a
 * detailed card or a plain row. Both holder types get a callback that publishes the tapped loan
 * into one shared PublishSubject, exposed through clicks(). The diff callback matches items by
 * metadata and treats them as unchanged when equal.
 */
package app.loan.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.graphql.R
import app.loan2.Loan
import app.loan3.LoanCoordinator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LoanListAdapter(
    private val context: Context?,
    private val showDetailed: Boolean,
    private val loanRequestUtils: LoanCoordinator
) :
    PagingDataAdapter<Loan, LoanViewHolder2>(diffCallback) {

    private val clickSubject = PublishSubject.create<Loan>()

    fun clicks(): Observable<Loan> = clickSubject.hide()

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Loan>() {
            override fun areItemsTheSame(oldItem: Loan, newItem: Loan) =
                oldItem.metadata == newItem.metadata

            override fun areContentsTheSame(oldItem: Loan, newItem: Loan) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder2 {
        // viewType is ignored, so every row uses the same layout, and the inflated layout must
        // match the holder chosen below.
        val v =
            if (showDetailed) LayoutInflater.from(parent.context).inflate(R.layout.loan_list_detailed_item, parent, false)
            else LayoutInflater.from(parent.context).inflate(R.layout.loan_list_item, parent, false)
        return if (showDetailed) DetailedLoanViewHolder(context, loanRequestUtils, v) { t -> clickSubject.onNext(t) }
        else LoanViewHolder(v) { t -> clickSubject.onNext(t) }
    }

    override fun onBindViewHolder(holder: LoanViewHolder2, position: Int) {
        // Placeholder rows with a null item are not bound.
        getItem(position)?.apply { holder.bind6(this) }
    }
}
