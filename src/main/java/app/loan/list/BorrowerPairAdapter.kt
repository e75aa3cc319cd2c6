/*
 * Shows one row per borrower pair of a loan, labelled with the row's 1-based number and the first
 * names of the pair's borrowers as tappable text. The list passed to setBorrowerPairs decides how
 * many rows exist, but each row's content comes from the loan given to the constructor. Taps on a
 * name go to the listener with the row's current position. setBorrowerPairs must be called before
 * the RecyclerView asks for the item count.
 */
package app.loan.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.R
import app.loan2.Loan
import app.loan2.BorrowerPair as LoanParticipant

class BorrowerPairAdapter(
    context: Context,
    private val loan: Loan,
    var listener: OnBorrowerClickListener
) :
    RecyclerView.Adapter<BorrowerPairAdapter.BorrowerViewHolder>() {
    /**
     * Lateinit, so getItemCount throws UninitializedPropertyAccessException if it runs before
     * setBorrowerPairs.
     */
    private lateinit var borrowerPairs: List<LoanParticipant>
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun setBorrowerPairs(borrowerPairs: List<LoanParticipant>) {
        this.borrowerPairs = borrowerPairs
        // Redraws every row, because no diff of the old and new lists is made.
        notifyDataSetChanged()
    }

    inner class BorrowerViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bindLoan(loan: Loan, position: Int) {
            // Reads the pair from loan.parties rather than borrowerPairs, so row i shows
            // loan.parties[i].
            val borrowerPair = loan.parties[position]
            this.itemView.findViewById<TextView>(R.id.loan_party_name_tv).text =
                itemView.resources.getString(R.string.trees_int, position + 1)
            borrowerPair.primaryBorrower()?.also { borrower ->
                this.itemView.findViewById<TextView>(R.id.loan_first_party_tv).apply {
                    text = itemView.resources.getString(R.string.trees_string_2, borrower.firstName)
                    visibility = View.VISIBLE
                    // adapterPosition is read when the tap happens, so it gives the row's position
                    // at that moment.
                    setOnClickListener { view -> listener.onItemClick(view, adapterPosition) }
                }
            }

            this.itemView.findViewById<TextView>(R.id.loan_second_party_tv).apply {
                borrowerPair.secondaryBorrower()?.also { borrower ->
                    text = itemView.resources.getString(R.string.trees_string_2, borrower.firstName)
                    visibility = View.VISIBLE
                    setOnClickListener { view -> listener.onItemClick(view, adapterPosition) }
                } ?: apply { visibility = View.GONE }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorrowerViewHolder {
        val v = inflater
            .inflate(
                R.layout.item_loan,
                parent, false
            )

        return BorrowerViewHolder(v)
    }

    override fun onBindViewHolder(holder: BorrowerViewHolder, position: Int) {
        holder.bindLoan(loan, position)
    }

    override fun getItemCount() = borrowerPairs.size

    interface OnBorrowerClickListener {
        fun onItemClick(v: View, position: Int)
    }
}
