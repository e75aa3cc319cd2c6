/*
 * A card view that shows a share-app row, a pricing row and a view-more toggle row, plus an
 * expandable list of action rows. setData takes a SelectableTask and assigns share, pricing and
 * actions through their setters. Each setter sets its own row's visibility, icon, label and click
 * handler. setData then sets the dividers and the toggle row from the stored values. Every click
 * sends a FeedAction to the hosting ActivityFeedActivity, so the card's context must be that
 * activity. dropdownOpen is kept across setData calls, so rebinding does not change the toggle
 * row's current state.
 */
package com.ralmetia.activityFeed.views

import activityfeed.ActionArgument
import activityfeed.AnalyticsEvent
import activityfeed.FeedAction
import activityfeed.FeedItem
import activityfeed.SelectableTask
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.common.theme.DrawableIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import loan.model.PricingVendor
import app.ui.binding.ItemBinding
import app.ui.binding.ThreeItemBinding
import app.util.hide
import app.util.isTruthy
import app.util.show
import app.util.toggleVisibility
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity

class QuickActionsCard : BasicActivityCard {
    /**
     * Inflated with attachToParent true, so the fixed rows and the action container become
     * children of this card during construction.
     */
    private val binding: ThreeItemBinding = ThreeItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Changed only in refreshDropdown; setData reads it so that a rebind shows the chevron and
     * label for the current state.
     */
    private var dropdownOpen = false

    /**
     * All three constructors set full width and content height, replacing any params from
     * inflation.
     */
    constructor(context: Context) : super(context) {
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = lp
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = lp
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = lp
    }

    /**
     * A context that is not an ActivityFeedActivity throws ClassCastException on the first click.
     */
    private fun launchAction(action: FeedAction) {
        (this.context as ActivityFeedActivity).handleActionWithDefaults(action)
    }

    /**
     * False hides the second row with GONE. True shows it and binds a click that sends a SHARE_APP
     * action with empty arguments.
     */
    var share: Boolean = false
        set(value) {
            field = value
            binding.secondItem.root.visibility = if (value) View.VISIBLE else View.GONE
            if (value) {
                binding.secondItem.icon.setImageDrawable(ResourcesCompat.getDrawable(resources,
                    DrawableIds.icShareApp, null))
                binding.secondItem.label.text = context.getString(ResourceIds2.title_shareApp)
                binding.secondItem.root.setOnClickListener {
                    val action = FeedAction(AnalyticsEvent.SHARE_APP, "",
                        ActionArgument("", ""), "", "", "")
                    launchAction(action)
                }
            }
        }

    /**
     * A non-null value must be the exact name of a PricingVendor constant, because
     * valueOf throws for any other string.
     */
    var pricing: String? = null
        set(value) {
            field = value
            // Null hides the first row. Otherwise the matching PricingVendor constant's rawValue
            // is inserted into the title_pricingYou string.
            if (value != null) {
                binding.firstItem.root.show()
                binding.firstItem.icon.setImageDrawable(ResourcesCompat.getDrawable(resources,
                    DrawableIds.icChangeYou, null))
                binding.firstItem.label.text = context.getString(ResourceIds2.title_pricingYou,
                    PricingVendor.valueOf(value).rawValue)
                binding.firstItem.root.setOnClickListener {
                    val action = FeedAction(AnalyticsEvent.PRICING, "",
                        ActionArgument("", ""), "", "", "")
                    launchAction(action)
                }
            } else {
                binding.firstItem.root.hide()
            }
        }

    /**
     * Each assignment rebuilds the container. The old rows are removed, then one row is added per
     * action in list order, and each click passes that action on unchanged.
     */
    var actions: List<FeedAction> = ArrayList()
        set(value) {
            field = value
            binding.linearLayout.removeAllViews()
            value.forEach { action ->
                val binding = ItemBinding.bind(inflate(context, LayoutIds.action_menu_item, null))
                binding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources,
                    DrawableIds.icRefinanceRow, null))
                binding.label.text = action.actionName
                binding.root.setOnClickListener { launchAction(action) }
                // "this." is required because the local binding shadows the field.
                this.binding.linearLayout.addView(binding.root)
            }
        }

    /**
     * Stores the result of toggleVisibility as dropdownOpen. When open, it logs a view-more event
     * and shows the up chevron with the view-less label; otherwise it shows the down chevron with
     * the view-more label.
     */
    fun refreshDropdown() {
        dropdownOpen = toggleVisibility(binding.linearLayout)
        val thirdItem = binding.thirdItem
        val drawable = if(dropdownOpen) {
            (context as ActivityFeedActivity).logUtils.logEvent("HOME_quickactions_view_more")
            DrawableIds.icChevronUp
        } else DrawableIds.icChevronDown
        thirdItem.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, drawable, null))
        thirdItem.label.text = context.getString(if(dropdownOpen) {
            ResourceIds2.title_viewLessActions
        } else ResourceIds2.title_viewMoreActions)
    }

    override fun setData(cardData: FeedItem?) {
        // Null data is ignored and leaves the previous rows in place. Any type other than
        // SelectableTask throws.
        if (cardData == null) return
        if (cardData is SelectableTask) {
            // These setters must run first, because the divider and toggle checks below read the
            // values they store.
            share = cardData.selected
            pricing = cardData.selectedOption
            actions = cardData.actions
            // A divider is shown only when another item follows it
            binding.secondItem.divider.visibility = if(share && (pricing.isTruthy() || actions.isNotEmpty()))
                View.VISIBLE else View.GONE
            // For example, share true, pricing truthy and two actions make both dividers visible;
            // with no actions, both are GONE.
            binding.firstItem.divider.visibility =
                ((if(pricing.isTruthy() && actions.isNotEmpty()) View.VISIBLE else View.GONE))
            // The toggle row appears only when there is at least one action, and its own divider
            // is always hidden.
            binding.thirdItem.root.visibility = if(actions.isEmpty()) View.GONE else View.VISIBLE
            if(actions.isNotEmpty()) {
                val thirdItem = binding.thirdItem
                thirdItem.divider.hide()
                // This is set again on every bind, replacing any listener installed through
                // setToggleListener.
                thirdItem.root.setOnClickListener { refreshDropdown() }
                // The labels follow the stored state and are not toggled, so rebinding keeps an
                // open list labelled view-less.
                if (dropdownOpen) {
                    thirdItem.icon.setImageDrawable(ResourcesCompat.getDrawable(resources,
                        DrawableIds.icChevronUp, null))
                    thirdItem.label.text = context.getString(ResourceIds2.title_viewLessActions)
                } else {
                    thirdItem.icon.setImageDrawable(ResourcesCompat.getDrawable(resources,
                        DrawableIds.icChevronDown, null))
                    thirdItem.label.text = context.getString(ResourceIds2.title_viewMoreActions)
                }
            }

        } else throw Exception("QuickActionsCard data incorrect")
    }

    /**
     * A later setData with actions replaces this listener with refreshDropdown.
     */
    fun setToggleListener(l: View.OnClickListener) {
        if (!binding.thirdItem.root.isClickable) binding.thirdItem.root.isClickable = true
        binding.thirdItem.root.setOnClickListener(l)
    }
}
