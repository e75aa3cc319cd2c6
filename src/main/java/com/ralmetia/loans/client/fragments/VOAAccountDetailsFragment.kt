/*
 * Renders a fixed list of DetailRow items as label/value rows stacked inside a linear container.
 * newInstance stores the rows in a plain field before the fragment is shown, and onViewCreated
 * turns them into inflated rows in list order. Enabled rows show an arrow and forward clicks to
 * the row's own listener, while the rest stay plain and cannot be tapped.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.ui.binding.LinearContainerBinding
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity

class VOAAccountDetailsFragment : Fragment() {

    companion object {
        fun newInstance(details: List<VOAAccountDetailsActivity.DetailRow>): VOAAccountDetailsFragment {
            val fragment = VOAAccountDetailsFragment()
            fragment.details = details
            return fragment;
        }
    }

    private lateinit var binding: LinearContainerBinding
    /**
     * Starts empty, so no rows are added if newInstance was not used.
     */
    private var details = listOf<VOAAccountDetailsActivity.DetailRow>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Injection runs before inflation, each time a view is created.
        GlobalApplication.component().visit(this)
        binding = LinearContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (detail in details) {
            addDetailRow(detail)
        }
    }

    private fun addDetailRow(detail: VOAAccountDetailsActivity.DetailRow) {
        val activity = this.activity
        // Each row is inflated without a parent and then appended to contentLayout, so rows appear
        // in the order of the list.
        val rowView: View = View.inflate(activity, LayoutIds.detail_row, null)
        val key = rowView.findViewById<TextView>(ResourceIds.row_label)
        key.setText(detail.key)
        val value = rowView.findViewById<TextView>(ResourceIds.row_value)
        value.setText(detail.value)
        // Only enabled rows become clickable and focusable and get the arrow; others keep the
        // layout defaults.
        if (detail.enabled) {
            val view = rowView.findViewById<ImageView>(ResourceIds.row_arrow)
            view.visibility = View.VISIBLE
            rowView.isClickable = true
            rowView.isFocusable = true
            rowView.setOnClickListener(detail.listener)
        }
        binding.contentLayout.addView(rowView)
    }
}
