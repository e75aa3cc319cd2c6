/*
 * Shows an onboarding card with a personalised greeting, three tappable items that expand to show
 * a message, and a dismiss button. Each constructor builds the item rows from items in the same
 * way and wires their click listeners. A tap on a row toggles its message, swaps the dropdown icon
 * and logs a statistics event when the message opens. Dismissing fades the card out and hides it,
 * and tells ActivityFeedActivity. setData is used only to fill in the name in the greeting.
 */
package com.ralmetia.activityFeed.views

import activityfeed.FeedItem
import activityfeed.TitledTask
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import databinding.OnboardingBinding
import databinding.OnboardingItemBinding
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import stats.StatsEvent
import app.common.theme.DrawableIds
import app.util.hide
import app.util.makeInvisible
import app.util.toggleVisibility

class OnboardingCard : BasicActivityCard
{
    // Inflated into this card when the object is built, before the constructor bodies add the item
    // rows to itemContainer.
    private val binding = OnboardingBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Every assignment rewrites the greeting, with the name inserted into the onboardingGreeting
    // format string.
    var name: String = ""
        set(value) {
            field = value
            binding.title.text = context.getString(ResourceIds2.onboardingGreeting, value)
        }

    // Pairs each title with its message. getText keeps the message's styled text. The property
    // initializer runs before the constructor bodies that loop over it.
    val items = listOf(
        context.getString(ResourceIds2.onboardingItemOneTitle) to context.getText(ResourceIds2.onboardingItemOneMessage),
        context.getString(ResourceIds2.onboardingItemTwoTitle) to context.getText(ResourceIds2.onboardingItemTwoMessage),
        context.getString(ResourceIds2.onboardingItemThreeTitle) to context.getText(ResourceIds2.onboardingItemThreeMessage)
    )


    constructor(context: Context) :  super(context) {
        for((i, item) in items.withIndex())
        {
            val viewlet = inflate(context, LayoutIds.onboardingItem, null)
            val itemBinding = OnboardingItemBinding.bind(viewlet)

            itemBinding.title.text = item.first
            itemBinding.root.setOnClickListener { onItemClick(itemBinding, i, it) }
            itemBinding.dropdownMessage.text = item.second

            // Only the last of the three rows has its divider made invisible.
            if(i == items.size - 1)
            {
                itemBinding.divider.makeInvisible()
            }

            binding.itemContainer.addView(itemBinding.root)
        }
        binding.dismissButton.setOnClickListener { dismissWithAnimation(it) }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        for((i, item) in items.withIndex())
        {
            val viewlet = inflate(context, LayoutIds.onboardingItem, null)
            val itemBinding = OnboardingItemBinding.bind(viewlet)

            itemBinding.title.text = item.first
            itemBinding.root.setOnClickListener { onItemClick(itemBinding, i, it) }
            itemBinding.dropdownMessage.text = item.second

            if(i == items.size - 1)
            {
                itemBinding.divider.makeInvisible()
            }

            binding.itemContainer.addView(itemBinding.root)
        }
        binding.dismissButton.setOnClickListener { dismissWithAnimation(it) }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        for((i, item) in items.withIndex())
        {
            val viewlet = inflate(context, LayoutIds.onboardingItem, null)
            val itemBinding = OnboardingItemBinding.bind(viewlet)

            itemBinding.title.text = item.first
            itemBinding.root.setOnClickListener { onItemClick(itemBinding, i, it) }
            itemBinding.dropdownMessage.text = item.second

            if(i == items.size - 1)
            {
                itemBinding.divider.makeInvisible()
            }

            binding.itemContainer.addView(itemBinding.root)
        }
        binding.dismissButton.setOnClickListener { dismissWithAnimation(it) }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onItemClick(itemBinding: OnboardingItemBinding, i: Int, v: View)
    {
        // Passes a 1-based index, so tapping the first item logs StatsEvent.forIndex(1).
        updateDropdownIcon(itemBinding, i + 1)
    }

    private fun updateDropdownIcon(view: OnboardingItemBinding, i: Int)
    {
        val dropdownIcon = view.dropdownIcon
        val dropdownMessage = view.dropdownMessage
        // Only a true result from the toggle logs an event and picks the expanded icon, so
        // collapsing a row logs nothing.
        val isVisible = toggleVisibility(dropdownMessage)

        val resourceId = if(isVisible) {
            (context as ActivityFeedActivity).logUtils.logEvent(StatsEvent.forIndex(i))
            DrawableIds.dropdownExpanded
        } else {
            DrawableIds.dropdownCollapsed
        }

        dropdownIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, resourceId, null))
    }

    /**
     * Fades the card out, hides it afterwards and tells the activity that the onboarding card was dismissed.
     */
    private fun dismissWithAnimation(v: View)
    {
        // The 200 ms fade runs to alpha 0, then hideCard hides the view. The activity is notified
        // as soon as the fade starts, without waiting for it to finish.
        this.animate()
            .alpha(0.0f)
            .setDuration(200)
            .withEndAction { hideCard() }
        (context as ActivityFeedActivity).dismissOnboardingCard()
    }

    private fun hideCard()
    {
        this.hide()
    }

    // Does not call the base setData, so no skeleton, loanTask or action rows are set up here. A
    // null item is ignored, a TitledTask with a blank title gets the default name, and any other
    // item type throws.
    override fun setData(cardData: FeedItem?) {
        if(cardData == null)
        {
            return
        }
        else if(cardData is TitledTask)
        {
            name = cardData.title.ifBlank { context.getString(ResourceIds2.defaultName) }
            return
        }
        else
        {
            throw Exception("OnboardingCardData data incorrect")
        }
    }
}
