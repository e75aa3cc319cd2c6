/*
 * A RecyclerView adapter that holds a mixed list of feed items, maps each item's class to a view
 * type and builds one of five card views for it. addCards places new items by their type: an item
 * replaces the last item of the same type, or is inserted after the last item of an anchor type.
 * The anchor depends on the home-screen view count and whether the onboarding card was dismissed.
 * Binding raises loadMoreState near the end of the list and sets click or toggle listeners that
 * animate the attached RecyclerView, so onAttachedToRecyclerView must run before any card is
 * clicked.
 */
package app.activityfeed.ui

import activityfeed.AggregatedLoanTask
import activityfeed.EditableTask
import activityfeed.EventLoanTask
import activityfeed.FeedItem
import activityfeed.LoanTask
import activityfeed.SelectableTask
import activityfeed.TitledTask
import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.config.keys.BooleanPreference
import app.config.keys.IntPreference
import app.nexus.settings.AppPrefs
import app.util.isTruthy
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.views.ActivityFeedMessageCard
import com.ralmetia.activityFeed.views.AggregatedTasksCard
import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.activityFeed.views.OnboardingCard
import com.ralmetia.activityFeed.views.QuickActionsCard

open class BaseActivityFeedAdapter(private val context: Context) :
    RecyclerView.Adapter<FeedViewHolder>() {

    /**
     * Filled by the injection in init; addCards reads it on every call, so injection must finish
     * before cards are added.
     */
    lateinit var prefs: AppPrefs

    var items: MutableList<FeedItem?> = mutableListOf()

    open val context2: Context get() = context
    private fun isTasksCard(card: FeedItem?) = card is EventLoanTask
    /**
     * Any view that is not one of the four special card classes counts as plain, and bindCard then
     * casts it to BasicActivityCard.
     */
    protected fun isPlainCard(card: View) = card !is AggregatedTasksCard && card !is QuickActionsCard &&
            (card !is OnboardingCard && card !is ActivityFeedMessageCard)

    /**
     * Starts false, and checkLoadMore only moves it from false to true; nothing in this class sets
     * it back to false.
     */
    val loadMoreState = MutableLiveData<Boolean>().apply { value = false }

    fun removeTasksCards() = items.removeAll { isTasksCard(it) }

    private fun isMessageCard(card: FeedItem?) = card is TitledTask
    /**
     * Also clears headerShown, so bindCard stops shifting click positions down by one.
     */
    fun removeMessageCards() { items.removeAll { isMessageCard(it) }; headerShown = false }

    private fun isBasicItem(card: FeedItem?) = card is AggregatedLoanTask || card is LoanTask

    fun removeBasicItems() = items.removeAll { isBasicItem(it) }

    fun refreshCards() = notifyDataSetChanged()

    init {
        GlobalApplication.appComponent.inject(this)
    }

    open fun bindCard(holder: FeedViewHolder, index: Int) {
        checkLoadMore(index, itemCount)
        holder.bindItem(items[index])
        if (isPlainCard(holder.view)) {
            val view = (holder.view as BasicActivityCard)
            if (view.skeleton == null) {
                // With a header shown, the position is reduced by one, so index 3 reports 2; the
                // value is captured when the card is bound, not when it is clicked.
                val thisPosition = if (headerShown) index - 1 else index
                view.setOnClickListener {
                    view.cardClick(thisPosition, selectedPosition)
                    TransitionManager.beginDelayedTransition(recyclerView)
                }
            }
            return
        }
        if (holder.view is QuickActionsCard)
            holder.view.setToggleListener { holder.view.refreshDropdown(); TransitionManager.beginDelayedTransition(recyclerView) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val view = when (viewType) {
            1 -> AggregatedTasksCard(parent.context)
            2 -> QuickActionsCard(parent.context)
            3 -> OnboardingCard(parent.context)
            4 -> ActivityFeedMessageCard(parent.context)
            else -> BasicActivityCard(parent.context)
        }

        // context2 is passed instead of the constructor context, so subclasses can supply their
        // own.
        return FeedViewHolder(context2, view)
    }

    open fun onCardClicked(viewHolder: FeedViewHolder) {
        (context2 as ActivityFeedActivity).openLoanTask(viewHolder.bindingAdapterPosition, viewHolder.item!!)
    }

    private var headerShown = false

    // Replaces the last card of the same type, or inserts the card right after the last card it should follow
    fun addCards(vararg cardData: FeedItem) {
        cardData.toList().forEach { card ->
            val (updateIndex, addIndex) = if (card is EventLoanTask) {
                // Onboarding case: ten or fewer home-screen views and the card not dismissed.
                // Event items then follow the last TitledTask.
                if (prefs.getInt(IntPreference.HOME_SCREEN_VIEW_COUNT) <= 10 && !prefs.getBoolean(BooleanPreference.DISMISSED_ONBOARDING_CARD)) {
                    // Example: items [TitledTask, LoanTask] and a new EventLoanTask give
                    // updateIndex -1 and addIndex 0, so the card is inserted at index 1.
                    items.indexOfLast { it is EventLoanTask } to items.indexOfLast { it is TitledTask }
                } else {
                    items.indexOfLast { it is EventLoanTask } to items.indexOfLast { it is AggregatedLoanTask || it is LoanTask }
                }
            } else if (card is SelectableTask) {
                // A SelectableTask with no selection, no truthy option and no actions is skipped
                // and never added.
                if (!card.selected && !card.selectedOption.isTruthy() && card.actions.isEmpty()) {
                    return@forEach
                }
                items.indexOfLast { it is SelectableTask } to items.indexOfLast { it is EditableTask }
            } else if (card is TitledTask) {
                if (prefs.getInt(IntPreference.HOME_SCREEN_VIEW_COUNT) > 10) {
                    items.indexOfLast { it is TitledTask } to items.indexOfLast { it is EditableTask }
                } else {
                    // Adding a TitledTask in this branch turns on the position offset used by
                    // bindCard.
                    headerShown = true
                    items.indexOfLast { it is TitledTask } to items.indexOfLast { it is AggregatedLoanTask || it is LoanTask }
                }
            } else if (card is EditableTask) {
                items.indexOfLast { it is EditableTask } to items.indexOfLast { it is AggregatedLoanTask || it is LoanTask }
            } else if (prefs.getInt(IntPreference.HOME_SCREEN_VIEW_COUNT) <= 10 && !prefs.getBoolean(BooleanPreference.DISMISSED_ONBOARDING_CARD)) {
                -1 to items.indexOfLast { it is TitledTask }
            } else -1 to -1

            if (updateIndex >= 0) {
                items[updateIndex] = card
            } else {
                // If the anchor type is absent, addIndex is -1, so the card goes to the front of
                // the list.
                items.add(addIndex + 1, card)
            }
        }
        // The whole list is refreshed once, after all cards have been placed.
        notifyDataSetChanged()
    }

    protected fun checkLoadMore(position: Int, itemCount: Int) {
        // Example: with 20 items, binding position 15 leaves 5, which triggers the request;
        // postValue delivers the change asynchronously.
        if (itemCount - position <= 5)
            if (loadMoreState.value == false) loadMoreState.postValue(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    var selectedPosition = -1

    /**
     * Checks run in this order, so an item matching several of these types gets the first matching
     * type.
     */
    override fun getItemViewType(position: Int) =
        when (val item = items[position]) {
            is EventLoanTask -> 1
            is SelectableTask -> 2
            is TitledTask -> 3
            is EditableTask -> 4
            else -> 0
        }

    private lateinit var recyclerView: RecyclerView
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for the delayed transitions started by the click and toggle listeners.
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: FeedViewHolder, index: Int) {
        bindCard(viewHolder, index)
    }
}
