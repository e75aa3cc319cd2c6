/*
 * Renders one activity-feed item as a card and turns taps on it into calls on the hosting
 * ActivityFeedActivity. setData either shows a shimmering skeleton placeholder for a null item or
 * binds the item's title, date, icon and one row per action. The bound item stays in loanTask, and
 * cardClick reads it later to expand or collapse the rows, resolve a single-action task or
 * navigate to an aggregated task list. The resolved flag, the caption font and the LoanTask's own
 * resolved and expanded fields are kept in step, so a recycled card shows the same state when it
 * is bound again.
 */
package com.ralmetia.activityFeed.views

import com.faltenreich.skeletonlayout.SkeletonLayout
import activityfeed.AggregatedLoanTask
import activityfeed.FeedItem
import activityfeed.LoanTask
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import databinding.ActionItemBinding
import app.ui.binding.FrameContentBinding
import androidx.navigation.Navigation
import app.activityfeed.ui.ActivityFeedTaskPageDirections
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.common.theme.AnimatorIds
import app.util.DateParser
import app.util.applyCardElevation
import app.util.ViewExtensions.applyRippleBackground
import app.util.formatRelativeDay
import app.util.hide
import app.util.makeInvisible
import app.util.StringHelpers.resolveResourceStringFromView
import app.util.show

open class BasicActivityCard : CardView
{
    // Both positions start at -1 and are filled in by cardClick. The action-row listeners pass
    // them on to onTasksReordered.
    var position = -1
    var aggregatedLoanTaskPosition = -1


    // The setter swaps the caption font, so every assignment also restyles the title.
    var resolved = false
        set(value) {
            field = value
            binding.caption.typeface = if (value) ResourcesCompat.getFont(context,
                AnimatorIds.resolvedFont
            ) else ResourcesCompat.getFont(context,
                AnimatorIds.unresolvedFont
            )
        }

    // Inflated with attachToParent true, so the layout is added to this CardView while the object
    // is built, before any constructor body runs.
    private val binding = FrameContentBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Set only while the placeholder is showing, so showOriginal is called on the skeleton that
    // was actually started.
    var skeleton: SkeletonLayout? = null

    // Bound by setData. Calling cardClick before a non-null setData throws
    // UninitializedPropertyAccessException.
    lateinit var loanTask: FeedItem


    constructor(context: Context) :  super(context) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyCardElevation()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyCardElevation()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyCardElevation()
    }

    /**
     * Handles a tap on the card: expands or collapses the action group, resolves a task with a
     * single action, or opens the page of an aggregated task without actions.
     */
    fun cardClick(position: Int = 0, aggregatedLoanTaskPosition: Int = -1)
    {
        // Pro tips return before the activity is told about the tap.
        if (loanTask.eventName == "proTip") return

        // Call activity directly
        (context as ActivityFeedActivity).onLoanTaskTapped(loanTask)

        
        // The branches are checked in order. With 3 actions, a first tap shows the rows and sets
        // expanded, and a second tap hides them. The LoanTask casts assume multi-action items are
        // LoanTasks.
        if(loanTask.actions.size > 1 && !(loanTask as LoanTask).expanded)
        {
            this.position = position
            this.aggregatedLoanTaskPosition = aggregatedLoanTaskPosition

            binding.header.show()
            (loanTask as LoanTask).expanded = true
        }
        else if(loanTask.actions.size > 1 && (loanTask as LoanTask).expanded)
        {
            (loanTask as LoanTask).expanded = false
            binding.header.hide()
        }
        else if(loanTask.actions.size == 1)
        {
            // A single action is resolved only once: onTasksReordered and both resolved flags run
            // only on the first tap, but the action is handled on every tap.
            this.aggregatedLoanTaskPosition = aggregatedLoanTaskPosition
            if(loanTask is LoanTask) {
                if (!resolved)
                {
                    (context as ActivityFeedActivity).onTasksReordered(arrayListOf((loanTask as LoanTask).guid), position, aggregatedLoanTaskPosition)
                    resolved = true
                    (loanTask as LoanTask).resolved = true
                }
                (context as ActivityFeedActivity).handleActionWithDefaults(loanTask.actions[0])
            }
        }
        else if (loanTask.actions.isEmpty() && loanTask is AggregatedLoanTask)
        {
            // Only an aggregated item with no actions navigates; it passes its list position and
            // eventId.
            val action = ActivityFeedTaskPageDirections.actionToAggregatedTaskList(position, loanTask.eventId)
            Navigation.findNavController(this).navigate(action)
        }
    }

    // Must run before cardClick, since it is what assigns loanTask.
    open fun setData(cardData: FeedItem?)
    {
        binding.frame.applyRippleBackground()
        // A null item means data is not loaded yet. The placeholder shimmers with a 1200 ms cycle,
        // and the method returns before loanTask is touched.
        if(cardData == null)
        {
            binding.content.makeInvisible()
            binding.skeleton.root.show()
            val skeletonLayout = binding.skeleton.root
            skeleton = skeletonLayout
            skeletonLayout.shimmerDurationInMillis = 1200
            skeleton?.showSkeleton()
            return
        }
        else
        {
            binding.content.show()
            binding.skeleton.root.makeInvisible()
            skeleton?.showOriginal()
            skeleton = null
        }

        loanTask = cardData
        // Restores the font from the model, so a reused card does not keep the previous item's
        // resolved style.
        resolved = if (loanTask is LoanTask) (loanTask as LoanTask).resolved else false

        binding.caption.text = cardData.title


        // Only a LoanTask with a non-empty createdAt gets a relative-day subtitle. Otherwise the
        // slot is made invisible and keeps its space.
        if(cardData is LoanTask && cardData.createdAt.isNotEmpty())
        {
            binding.subtitle.show()
            binding.subtitle.text = formatRelativeDay(DateParser.parseDate(cardData.createdAt)).resolveResourceStringFromView(this)
        }
        else
        {
            binding.subtitle.makeInvisible()
        }

        // Android drawable names cannot contain hyphens, so an icon such as "loan-doc" is looked
        // up as "loan_doc". getIdentifier returns 0 when nothing matches, and the icon is then
        // cleared.
        val resourceId = resources.getIdentifier(cardData.icon.replace('-', '_'), "drawable", context.packageName)
        binding.icon.setImageDrawable(if (resourceId != 0) ResourcesCompat.getDrawable(resources, resourceId, null) else null)
        binding.icon.background = ResourcesCompat.getDrawable(resources, IconIds.iconBackground, null)

        binding.label.text = cardData.subtitle

        // Clears the rows from an earlier bind so that rebinding does not stack duplicate action
        // rows.
        if(binding.header.childCount > 0)
        {
            binding.header.removeAllViews()
        }

        for ((i, action) in cardData.actions.withIndex())
        {
            // With one action or none, no rows are built, because cardClick handles a single
            // action directly.
            if(cardData.actions.size <= 1)
            {
                break
            }

            val viewlet = inflate(context, LayoutIds.actionItem, null)
            val actionItemBinding = ActionItemBinding.bind(viewlet)

            binding.header.addView(actionItemBinding.root)
            actionItemBinding.text.text = action.text

            // The last row hides its marker.
            if(action == cardData.actions.last())
            {
                actionItemBinding.marker.hide()
            }

            if(action.icon.isNotEmpty())
            {
                val resourceId = resources.getIdentifier(action.icon.replace('-', '_'), "drawable", context.packageName)
                actionItemBinding.icon.setImageDrawable(if (resourceId != 0) ResourcesCompat.getDrawable(resources, resourceId, null) else null)
            }

            // The listener captures the index i but reads loanTask and resolved when it is
            // clicked, so it acts on whatever item is bound at that moment.
            actionItemBinding.root.setOnClickListener { v ->
                if(loanTask is LoanTask) {
                    if (!resolved) {
                        binding.caption.typeface = ResourcesCompat.getFont(context, AnimatorIds.resolvedFont)

                        (context as ActivityFeedActivity).onTasksReordered(arrayListOf((loanTask as LoanTask).guid), position, aggregatedLoanTaskPosition)

                        resolved = true
                        (loanTask as LoanTask).resolved = true
                    }

                    (context as ActivityFeedActivity).handleActionWithDefaults(loanTask.actions[i])
                }
            }
        }

        (cardData as? LoanTask)?.let { binding.header.visibility = if (it.expanded) View.VISIBLE else View.GONE }
    }
}
