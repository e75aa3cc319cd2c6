/*
 * Shows the aggregated loan-tasks card in one of three states, chosen by setData from an
 * EventLoanTask. These are an expanded summary with the empty-state icon, a loaded row of stacked
 * avatar images, and a loading spinner. setLoaded switches between the loading views (progress
 * bar, subtitle, icon) and the loaded views (container, title). Every constructor starts the card
 * unloaded. Both tap handlers log the same event through ActivityFeedActivity's logUtils and
 * navigate to the aggregated tasks destination.
 */
package com.ralmetia.activityFeed.views

import activityfeed.EventLoanTask
import activityfeed.FeedItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import app.R
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import app.ui.binding.DetailBinding
import app.ui.binding.ImageRowBinding
import app.activityfeed.ui.ActivityFeedDirections
import app.util.hide as gone
import app.util.ViewExtensions.setMarginRight
import app.util.show

class AggregatedTasksCard : BasicActivityCard {

    /**
     * Order matters in each constructor: binding must be assigned before setLoaded(false) reads
     * it.
     */
    constructor(context: Context) : super(context) {
        binding = DetailBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLoaded(false)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DetailBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLoaded(false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DetailBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLoaded(false)
    }

    /**
     * The tap handler needs the context to be an ActivityFeedActivity and the view to sit under a
     * navigation host. Otherwise the cast or findNavController throws on tap.
     */
    private fun onCardTapped(v: View) {
        (context as ActivityFeedActivity).logUtils
            .logEvent("HOME_loantasks_aggregated_group_tapped")
        Navigation.findNavController(this)
            .navigate(ActivityFeedDirections.aggregatedTasks())
    }

    private fun onTasksTapped(v: View) {
        (context as ActivityFeedActivity).logUtils
            .logEvent("HOME_loantasks_aggregated_group_tapped")
        Navigation.findNavController(this)
            .navigate(ActivityFeedDirections.aggregatedTasks())
    }

    /**
     * false shows the progress bar, subtitle and icon and hides the container and title, and true
     * does the reverse. The click listener is added only when loaded is true. Passing false later
     * does not remove a listener set earlier.
     */
    fun setLoaded(loaded: Boolean) {
        binding.progressBar.visibility = if (!loaded) View.VISIBLE else View.GONE
        binding.subtitleText.visibility = if (!loaded) View.VISIBLE else View.GONE
        binding.icon.visibility = if (!loaded) View.VISIBLE else View.GONE
        binding.container.visibility = if (loaded) View.VISIBLE else View.GONE
        binding.titleText.visibility = if (loaded) View.VISIBLE else View.GONE
        if (loaded) {
            setOnClickListener(this::onCardTapped)
        }
    }

    override fun setData(cardData: FeedItem?) {
        if (cardData == null) {
            return
        }
        val data: EventLoanTask
        if (cardData !is EventLoanTask) {
            throw Exception("AggregatedTasksCardData data incorrect")
        }
        data = cardData
        // expanded takes priority over the other states. It shows the icon and the subtitle built
        // from selectedIndex, sets onTasksTapped as the tap handler, and returns before the avatar
        // branch.
        if (data.expanded) {
            binding.progressBar.gone()
            binding.icon.show()
            binding.icon.background =
                ResourcesCompat.getDrawable(resources, R.drawable.empty_state, null)
            binding.subtitleText.show()
            binding.subtitleText.text = context.getString(R.string.loanTasksSummary, data.selectedIndex)
            binding.container.gone()
            binding.titleText.gone()
            setOnClickListener(this::onTasksTapped)
            return
        }
        // This branch needs a non-negative selectedIndex and a non-null items list. For example,
        // selectedIndex 4 with three avatar names gives a title built from 4 and three image rows.
        if ((data.selectedIndex >= 0) && (data.items != null)) {
            setLoaded(true)
            // Clearing the container first stops a rebind from adding duplicate avatars.
            binding.container.removeAllViews()
            binding.titleText.text =
                context.getString(R.string.loanTasksSummary, data.selectedIndex)
            data.items?.toList()?.forEachIndexed { index, url ->
                val inflated = ImageRowBinding.bind(View.inflate(context, R.layout.image_row,
                    null))
                // Each name is turned into a drawable name by replacing hyphens with underscores.
                // When no drawable matches, getIdentifier returns 0 and the image is cleared to
                // null.
                val avatar = resources.getIdentifier(
                    url.replace("-", "_"),
                    "drawable",
                    context.packageName
                )
                inflated.imageView.setImageDrawable(
                    if (avatar != 0) ResourcesCompat.getDrawable(
                        resources,
                        avatar,
                        null
                    ) else null
                )
                inflated.root.layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.ICON_SIZE),
                    resources.getDimensionPixelSize(R.dimen.ICON_SIZE),
                )
                inflated.root.setMarginRight(resources.getDimensionPixelSize(R.dimen.ICON_MARGIN_R))
                // z falls as the index rises, so earlier avatars draw above later ones where they
                // overlap. With three items, z is 3, 2 and 1.
                inflated.root.z = (data.items!!.size - index).toFloat()
                binding.container.addView(inflated.root)
            }
            return
        }
        // The task count and task list are not populated yet, so keep showing the loading state.
        binding.progressBar.show()
        // This path does not call setLoaded(false), so the container and title keep whatever
        // visibility an earlier bind gave them.
        binding.icon.gone()
        binding.subtitleText.gone()
    }

    private val binding: DetailBinding
}
