/*
 * Feeds a list view with one row per credit report, plus an optional trailing button row when
 * showAddRow is set. setItems replaces the backing list and asks for a redraw. The list view then
 * calls getCount, getItemViewType and getView, and getView sends each position either to the
 * button row binder or to the report row binder. Report rows show the order date, the borrower and
 * co-borrower names, and either a message or two groups of score rows rebuilt on every bind. The
 * add callback is kept in a field and read only at click time, so it can be set before or after
 * the items.
 */
package app.borrower.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.credit.CreditReport
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.ui.binding.BorrowerRowBinding
import app.ui.binding.ButtonLayoutBinding
import app.ui.binding.DetailRowBinding
import app.util.DateParser
import app.util.isPresent

/**
 * showAddRow is fixed for the adapter's lifetime and decides whether one extra position follows
 * the reports.
 */
class BorrowerAdapter(
    private val inflater: LayoutInflater,
    private val showAddRow: Boolean
) : BaseAdapter() {
    /**
     * Never null, because setItems maps a null list to empty; with no reports and showAddRow true,
     * the list holds only the button row.
     */
    private var items: List<CreditReport> = emptyList()
    private var onAddClick: (() -> Unit)? = null

    /**
     * Example: 3 reports with showAddRow true gives 4 positions, where 0..2 are reports and 3 is
     * the button.
     */
    override fun getCount(): Int = items.size + if (showAddRow) 1 else 0

    /**
     * Returns null for the button position, so callers cannot assume every index has a report.
     */
    override fun getItem(position: Int): CreditReport? =
        if (position < items.size) items[position] else null

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Two view types let the list view recycle button rows and report rows apart, so each binder
     * only receives a convertView of its own layout.
     */
    override fun getViewTypeCount(): Int = 2

    /**
     * Type 0 covers positions below items.size; type 1 is the trailing button row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < items.size) 0 else 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItemViewType(position)) {
            1 -> bindAddRow(convertView, parent)
            else -> bindBorrowerRow(position, convertView, parent)
        }
    }

    private fun bindAddRow(
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: inflater.inflate(LayoutIds.button_layout, parent, false)
        val binding = ButtonLayoutBinding.bind(view)
        
        // The click reads onAddClick when it happens, so a callback set later still fires; with a
        // null callback the click does nothing.
        binding.button.setOnClickListener {
            onAddClick?.invoke()
        }
        
        return view
    }

    private fun bindBorrowerRow(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled view still holds the previous report's texts and visibilities, so every field
        // below is set again on each bind.
        val view = convertView ?: inflater.inflate(LayoutIds.borrower_row, parent, false)
        val binding = BorrowerRowBinding.bind(view)

        val borrower = items[position]

        binding.dateText.text = DateParser.formatDateTime(borrower.orderDate)

        // The name shows only when it is non-null and not blank; null or blank hides the field,
        // and GONE is set explicitly so a reused row does not keep an earlier name.
        val borrowerName = borrower.owner?.loanBorrower?.fullName
        borrowerName?.let {
            if (!it.isBlank()) {
                binding.firstDetail.text = it
                binding.firstDetail.visibility = View.VISIBLE
            } else {
                binding.firstDetail.visibility = View.GONE
            }
        } ?: run {
            binding.firstDetail.visibility = View.GONE
        }

        // Same rule as the borrower name, applied to the co-borrower field.
        val coBorrowerName = borrower.owner?.loanCoBorrower?.fullName
        coBorrowerName?.let {
            if (!it.isBlank()) {
                binding.secondDetail.text = it
                binding.secondDetail.visibility = View.VISIBLE
            } else {
                binding.secondDetail.visibility = View.GONE
            }
        } ?: run {
            binding.secondDetail.visibility = View.GONE
        }

        // Clear previous scores
        binding.borrowerScoresLayout.removeAllViewsInLayout()
        // Both containers are emptied on every bind, before the viewable check, so a recycled row
        // never shows score rows left over from another report.
        binding.coborrowerScoresLayout.removeAllViewsInLayout()

        // A report that cannot be viewed shows its own message when present and otherwise a fixed
        // unavailable text; the details and both score groups are hidden.
        if (!borrower.viewableReport) {
            if (borrower.message.isPresent()) {
                binding.nameText.text = borrower.message
            } else {
                binding.nameText.setText(ResourceIds2.credit_report_unavailable)
            }
            binding.detailsGroup.visibility = View.GONE
            binding.borrowerScoresLayout.visibility = View.GONE
            binding.coborrowerScoresLayout.visibility = View.GONE
        } else {
            binding.nameText.setText(ResourceIds2.credit_report_available)
            binding.detailsGroup.visibility = View.VISIBLE

            // Add borrower scores dynamically
            if (borrower.borrowerScores.isEmpty()) {
                binding.borrowerScoresLayout.visibility = View.GONE
            } else {
                binding.borrowerScoresLayout.visibility = View.VISIBLE
                // One detail_row is inflated per score, with no parent, and appended; its label
                // gets score.score and its value gets the text form of source.
                borrower.borrowerScores.forEach { score ->
                    val scoreView = inflater.inflate(LayoutIds.detail_row, null)
                    val detailRowBinding = DetailRowBinding.bind(scoreView)
                    detailRowBinding.label.text = score.score
                    detailRowBinding.value.text = score.source.toString()
                    binding.borrowerScoresLayout.addView(scoreView)
                }
            }

            // Add coborrower scores dynamically
            if (borrower.coborrowerScores.isEmpty()) {
                binding.coborrowerScoresLayout.visibility = View.GONE
            } else {
                binding.coborrowerScoresLayout.visibility = View.VISIBLE
                borrower.coborrowerScores.forEach { score ->
                    val scoreView = inflater.inflate(LayoutIds.detail_row, null)
                    val detailRowBinding = DetailRowBinding.bind(scoreView)
                    detailRowBinding.label.text = score.score
                    detailRowBinding.value.text = score.source.toString()
                    binding.coborrowerScoresLayout.addView(scoreView)
                }
            }
        }

        return view
    }

    /**
     * Replaces the whole list, and notifyDataSetChanged makes the list view query the count again
     * and rebind the visible rows.
     */
    fun setItems(items: List<CreditReport>?) {
        this.items = items ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * Passing null turns off the button's action but keeps its click listener in place.
     */
    fun setOnAddClickListener(listener: (() -> Unit)?) {
        this.onAddClick = listener
    }

    companion object
}
