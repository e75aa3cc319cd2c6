/*
 * Shows rate details as a vertical list of label/value rows, with the data read from the hosting
 * activity's intent. A RATE_EXPIRATION_DATE string extra takes precedence and yields a single row.
 * Without it, an OB_RATE_INFO parcelable supplies the rows through getDisplayItems, and a PENDING
 * status also rewrites the subtitle and maybe the title. The inner adapter turns each pair into a
 * read-only SNUIInput, and the action button calls dismissActivity on the host.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.snui.widget.SNUIInput
import app.ui.binding.RecyclerListBinding
import app.quote.RateInfo
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.util.SimpleViewHolder
import app.util.SpacingItemDecoration
import app.util.dpToPx
import app.util.getParcelableExtraCompat
import app.util.StringHelpers.resolveResourceString
import app.util.showShortToast
import java.util.Date

class OBRateDetailsFragment : AbstractOBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.rateDetailsFragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = RecyclerListBinding.bind(view)

        val rv = binding.recyclerView

        rv.layoutManager = LinearLayoutManager(requireContext())

        // The 16dp spacing is converted to pixels with the fragment's resources, so the gap scales
        // with screen density.
        rv.addItemDecoration(SpacingItemDecoration(dpToPx(16f, resources)))

        val intent = requireOBActivity().intent

        val rateExpirationDate = intent?.getStringExtra("RATE_EXPIRATION_DATE")

        // When the expiration string is present, OB_RATE_INFO is never read, and the title and
        // subtitle keep their layout text.
        if (intent != null && rateExpirationDate != null) {
            // The label is already a resolved resource string, while the value is the raw extra;
            // both pass through resolveResourceString again in the adapter.
            val items = listOf(getString(ResourceIds.rateExpirationLabel) to rateExpirationDate)

            rv.adapter = RateDetailsAdapter(items)
        } else {
            // Starts empty, so a missing intent, a missing RateInfo, or a RateInfo with no display
            // items all reach the toast branch below.
            var items: List<Pair<String, String>> = emptyList()

            requireOBActivity().intent?.let { requireIntent ->
                val rateInfo = requireIntent.getParcelableExtraCompat(
                    "OB_RATE_INFO",
                    RateInfo::class.java,
                )
                if (rateInfo != null) {
                    // Only a PENDING status changes the header text; other statuses leave the
                    // layout defaults.
                    if (rateInfo.status == RateInfo.LockStatus.PENDING) {
                        binding.subtitleText.text = getString(ResourceIds.pendingStatus)

                        val expirationDate = rateInfo.lockExpirationDate
                        // A past expiry overrides the pending subtitle set above and also replaces
                        // the title. A null expiration date keeps the pending text.
                        if (
                            expirationDate != null &&
                            expirationDate < Date()
                        ) {
                            binding.subtitleText.text = getString(ResourceIds.lockExpiredMessage)

                            binding.titleText.text = getString(ResourceIds.lockExpiredHint)
                        }
                    }

                    // Display items are taken for every status, after any header text has been
                    // set.
                    items = rateInfo.getDisplayItems()
                }
            }

            // With an empty list no adapter is attached, so the list stays blank and the user sees
            // only the emptyRates message.
            if (items.isEmpty()) {
                requireOBActivity().showShortToast(ResourceIds.emptyRates)
            } else {
                rv.adapter = RateDetailsAdapter(items)
            }
        }

        binding.actionButton.setOnClickListener {
            requireOBActivity().dismissActivity()
        }
    }

    /**
     * Inner so it can reach requireOBActivity on the enclosing fragment; the item list is fixed
     * when the adapter is built.
     */
    inner class RateDetailsAdapter(
        private val items: List<Pair<String, String>>,
    ) : RecyclerView.Adapter<SimpleViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
            // Every row uses the same view type, a new SNUIInput built in code with the activity
            // as its context.
            return SimpleViewHolder(SNUIInput(requireOBActivity()))
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
            val item = items[position]

            (holder.view as? SNUIInput)?.apply {
                label = item.first.resolveResourceString(requireOBActivity())
                text = item.second.resolveResourceString(requireOBActivity())

                // Rows only display values, so editing is turned off on each bind.
                setEditable(false)

                // The view is created without a parent, so full-width, wrap-height params are set
                // here or it would not span the list.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
        }
    }
}
