/*
 * Lists loan milestone events, one row per event, each with a title, a completed or not-completed
 * status text and up to three optional labelled lines for associate name, email and contact
 * number. The adapter holds a fixed list given at construction and only creates and binds
 * ItemViewHolders. Each holder looks up its text views lazily on first use and keeps them for
 * later binds.
 */
package app.loan.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.loan2.RemoteLoanMilestoneEvent
import app.util.inflate
import app.util.isPresent

/**
 * The list is read as passed in, and nothing here replaces it, so showing different events needs a
 * new adapter.
 */
class ItemAdapter(private val context: Context, private val items: List<RemoteLoanMilestoneEvent>) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * The context is kept so bind can resolve the status strings.
     */
    class ItemViewHolder(private val context: Context, private val itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lazy lookup calls findViewById once per holder, on the first bind that touches it,
         * rather than on every bind.
         */
        private val titleView by lazy { itemView.findTitle() }
        private val statusView by lazy { itemView.findStatus() }
        private val line1View by lazy { itemView.findLine1() }
        private val line1LabelView by lazy { itemView.findLine1Label() }
        private val line2View by lazy { itemView.findLine2() }
        private val line2LabelView by lazy { itemView.findLine2Label() }
        private val line3View by lazy { itemView.findLine3() }
        private val line3LabelView by lazy { itemView.findLine3Label() }

        companion object {
            private fun View.findTitle(): TextView = findViewById(ResourceIds.G7)
            private fun View.findStatus(): TextView = findViewById(ResourceIds.Ym)
            private fun View.findLine1(): TextView = findViewById(ResourceIds.W0)
            private fun View.findLine1Label(): TextView = findViewById(ResourceIds.Cd)
            private fun View.findLine2(): TextView = findViewById(ResourceIds.V0)
            private fun View.findLine2Label(): TextView = findViewById(ResourceIds.g7)
            private fun View.findLine3(): TextView = findViewById(ResourceIds.X0)
            private fun View.findLine3Label(): TextView = findViewById(ResourceIds.Eg)
        }

        fun bind(item: RemoteLoanMilestoneEvent) {
            titleView.text = item.eventName
            // Picks one of two string resources from item.completed.
            statusView.text = context.getString(if (item.completed) ResourceIds2.T0 else ResourceIds2.X0)

            // A value and its label are always shown or hidden as a pair. A null value, or one
            // that isPresent rejects, sets both to GONE so they take no space. Setting VISIBLE
            // again in the other branch matters because a recycled holder may still have them
            // hidden from an earlier item.
            if (item.associateName?.isPresent() == true) {
                line1View.visibility = View.VISIBLE
                line1LabelView.visibility = View.VISIBLE
                line1View.text = item.associateName
            } else {
                line1View.visibility = View.GONE
                line1LabelView.visibility = View.GONE
            }

            if (item.associateEmail?.isPresent() == true) {
                line2View.visibility = View.VISIBLE
                line2LabelView.visibility = View.VISIBLE
                line2View.text = item.associateEmail
            } else {
                line2View.visibility = View.GONE
                line2LabelView.visibility = View.GONE
            }

            if (item.contactNumber?.isPresent() == true) {
                line3View.visibility = View.VISIBLE
                line3LabelView.visibility = View.VISIBLE
                line3View.text = item.contactNumber
            } else {
                line3View.visibility = View.GONE
                line3LabelView.visibility = View.GONE
            }
        }
    }

    /**
     * The row layout is inflated into the parent by the app.util inflate extension.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ItemViewHolder =
        ItemViewHolder(context, parent.inflate(LayoutIds.m2))

    override fun getItemCount(): Int = items.size

    /**
     * Positions come straight from items, so the order on screen is the order of the list.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])
}
