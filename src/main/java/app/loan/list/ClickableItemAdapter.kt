/*
 * Pages LoanApp items into a RecyclerView and turns row taps into a stream. Each view holder gets
 * a callback that pushes the tapped item into one PublishSubject. clicks() exposes that subject,
 * so subscribers see only taps made after they subscribe. The diff callback treats two items as
 * the same row when their metadata match, and as unchanged when the objects are equal.
 */
package app.loan.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.graphql.R
import app.loan2.LoanApp
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ClickableItemAdapter(private val context: Context?) :
    PagingDataAdapter<LoanApp, LoanAppViewHolder>(diffCallback) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val clickSubject = PublishSubject.create<LoanApp>()

    /**
     * hide() returns a plain Observable, so callers cannot push items into the subject.
     */
    fun clicks(): Observable<LoanApp> = clickSubject.hide()

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LoanApp>() {
            override fun areItemsTheSame(oldItem: LoanApp, newItem: LoanApp) =
                oldItem.metadata == newItem.metadata

            override fun areContentsTheSame(oldItem: LoanApp, newItem: LoanApp) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanAppViewHolder {
        val v = inflater.inflate(
            R.layout.partners_app_loan_object_list,
            parent, false
        )

        return LoanAppViewHolder(v) { t -> clickSubject.onNext(t) }
    }

    override fun onBindViewHolder(holder: LoanAppViewHolder, position: Int) {
        // getItem returns null for placeholders, and those rows are left unbound.
        getItem(position)?.apply { holder.bind2(this) }
    }
}
