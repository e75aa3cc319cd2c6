/*
 * Draws a loan's milestones as a vertical timeline. setLoan stores the milestone list and the
 * index of the pending step, and each bind passes that index with the row's position and the list
 * size so the holder can pick which connecting lines and icons to show. Completed steps show the
 * complete icon, the pending step keeps its number and the line from above, and other incomplete
 * steps show only their text and number.
 */
package app.loan.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.loan2.Loan
import app.loan2.LoanMilestone as Milestone
import app.util.inflate
import app.util.isPresent

class TimelineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Milestone> = emptyList()
    // -1 when the loan has no pending step
    private var currentStep = -1

    fun bindStep(holder: TimelineViewHolder, position: Int) {
        holder.bind(items[position], position, items.size, currentStep)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TimelineViewHolder(parent.inflate(LayoutIds.timelineItem))

    fun setLoan(loan: Loan?) {
        items = loan?.milestones ?: emptyList()
        // A null loan clears the list and leaves no row matching the current step.
        currentStep = loan?.indexOfPending() ?: -1
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindStep(holder as TimelineViewHolder, position)
    }

    class TimelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, on first use, and kept while the holder is
         * recycled.
         */
        private val countLabel by lazy { itemView.findViewById<TextView>(ResourceIds.timelineStep) }
        private val subtitleText by lazy { itemView.findViewById<TextView>(ResourceIds.timelineName) }
        private val statusText by lazy { itemView.findViewById<TextView>(ResourceIds.timelineDescription) }
        private val topLine by lazy { itemView.findViewById<View>(ResourceIds.timelineTopLine) }
        private val bottomLine by lazy { itemView.findViewById<View>(ResourceIds.timelineBottomLine) }
        private val middleLine by lazy { itemView.findViewById<View>(ResourceIds.timelineDot) }
        private val completedIcon by lazy { itemView.findViewById<ImageView>(ResourceIds.timelineCompleteIcon) }
        private val markerIcon by lazy { itemView.findViewById<ImageView>(ResourceIds.timelineMarker) }

        fun bind(item: Milestone, position: Int, itemCount: Int, currentStep: Int) {
            // Uses the milestone's own step number rather than its position, out of the item
            // count, e.g. step 2 of 5.
            countLabel.text = itemView.context.getString(ResourceIds2.timelineStepOf, item.step, itemCount)
            subtitleText.text = item.name
            if (item.description.isPresent()) {
                statusText.visibility = View.VISIBLE
                statusText.text = item.description
            } else {
                // INVISIBLE rather than GONE keeps the space the description takes in the layout.
                statusText.visibility = View.INVISIBLE
            }
            // Every visibility is reset first because a recycled holder still carries the states
            // of the row it showed before.
            topLine.visibility = View.VISIBLE
            bottomLine.visibility = View.VISIBLE
            middleLine.visibility = View.VISIBLE
            countLabel.visibility = View.VISIBLE
            completedIcon.visibility = View.INVISIBLE
            markerIcon.visibility = View.GONE
            // The first row has no line above and the last none below; a single-row list hides
            // both.
            if (position == 0) {
                topLine.visibility = View.INVISIBLE
            }
            if (position == itemCount - 1) {
                bottomLine.visibility = View.INVISIBLE
            }
            if (item.isComplete) {
                middleLine.visibility = View.INVISIBLE
                countLabel.visibility = View.INVISIBLE
                completedIcon.visibility = View.VISIBLE
            } else {
                // Example with 4 milestones, the first two complete and currentStep 2: row 0 hides
                // its top line, row 1 keeps both lines, row 2 keeps the top line and middleLine
                // but hides the bottom line, and row 3 hides all three. With currentStep -1, every
                // incomplete row takes the else branch.
                when (position) {
                    currentStep -> {
                        bottomLine.visibility = View.INVISIBLE
                    }
                    else -> {
                        middleLine.visibility = View.INVISIBLE
                        topLine.visibility = View.INVISIBLE
                        bottomLine.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
