/*
 * Lists account transactions as stacked rows, each showing the description as a label, the amount
 * formatted as currency and the date as a caption. newInstance stores the list in a plain field,
 * and onViewCreated appends one row per transaction in list order; a null list adds nothing.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.ui.binding.ScrollLinearBinding
import app.util.formatCurrency
import com.ralmetia.GlobalApplication
import app.loan2.VOAAccountTransaction

class VOATransactionsFragment : Fragment() {

    companion object {
        fun newInstance(t: List<VOAAccountTransaction>?): VOATransactionsFragment {
            val f = VOATransactionsFragment()
            f.transactions = t
            return f;
        }
    }

    private lateinit var binding: ScrollLinearBinding
    /**
     * Nullable because newInstance accepts a null list; null is skipped in onViewCreated through
     * let.
     */
    private var transactions: List<VOAAccountTransaction>? = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        GlobalApplication.component().visit(this)
        binding = ScrollLinearBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transactions?.let {
            for (t in it) {
                addTransactionRow(t)
            }
        }
    }

    private fun addTransactionRow(t: VOAAccountTransaction) {
        val activity = this.activity

        // The same detail_row layout as the account details screen, inflated without a parent and
        // added to contentLayout afterwards.
        val rowView: View = View.inflate(activity, LayoutIds.detail_row, null)

        val description = rowView.findViewById<TextView>(ResourceIds.row_label)
        description.text = t.description

        val amount = rowView.findViewById<TextView>(ResourceIds.row_value)
        // The amount is shown through formatCurrency rather than as a raw number.
        amount.text = t.amount.formatCurrency()

        val date = rowView.findViewById<TextView>(ResourceIds.row_caption)
        // The caption is made visible explicitly here, since only transaction rows fill it with
        // the date.
        date.visibility = View.VISIBLE
        date.text = t.date

        binding.contentLayout.addView(rowView)
    }
}
