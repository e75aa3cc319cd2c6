/*
 * Shows a quote as a RecyclerView list: each product row is followed by its scenario rows and an
 * add row, with optional dismiss and cancel rows. setQuote flattens the quote into allItems, and
 * computeVisibleItems filters that list by the set of expanded product indexes into visibleItems,
 * which getItemCount, getItemViewType and onBindViewHolder read. Every change to the items or the
 * expanded set goes through refreshWithDiff, which diffs the old and new visible lists so
 * RecyclerView runs the holders' slide-and-fade animations for inserted and removed rows. Clicks
 * either toggle a product's expansion inside the adapter or are passed to clickListener as an
 * ItemClickEvent.
 */
package com.ralmetia.pricing.controllers

import animation.AppearanceAnimator
import app.ui.binding.ItemDetailBinding
import app.ui.binding.SingleTextBinding2
import app.quote.OBQuote as Quote
import app.quote.ScenarioAction
import app.graphql.LayoutIds
import app.common.theme.StringIds
import theme.ThemeAttrs
import util.fromHtmlText
import app.util.hide
import app.util.lazyColor
import app.util.show
import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class QuoteItemAdapter(
    private val inf: LayoutInflater,
    /**
     * You can use negative productIndex and scenarioIndex values for other purposes.
     */
    private val clickListener: (event: ItemClickEvent) -> Unit
) : RecyclerView.Adapter<QuoteItemAdapter.BaseHolder>() {

    /**
     * Event passed to clickListener; emitIneligibleClick sends (-1, -1, true), and the negative
     * indexes mark that case.
     */
    data class ItemClickEvent(val productIndex: Int, val scenarioIndex: Int, val toIneligible: Boolean = false)

    companion object {
        /**
         * View type ids returned by getItemViewType and mapped back to holders and layouts in
         * onCreateViewHolder.
         */
        private const val COMPARISON_DETAIL_PRODUCT = 11
        private const val COMPARISON_DETAIL_SCENARIOS = 12
        private const val COMPARISON_DETAIL_ADD = 13
        private const val COMPARISON_DETAIL_CANCEL = 14
        private const val COMPARISON_DETAIL_DIMISS = 15
    }

    private var quote: Quote? = null
    private var allItems: List<ScenarioAction> = emptyList()
    private val expandedProducts: MutableSet<Int> = mutableSetOf()
    /**
     * Declared after allItems and expandedProducts because its initializer reads both; at
     * construction allItems is empty, so the list starts empty.
     */
    private var visibleItems: List<ScenarioAction> = computeVisibleItems()
    /**
     * Each holder type binds any ScenarioAction but only shows itself for its own subtype; for any
     * other item it hides its root view.
     */
    sealed class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AppearanceAnimator {
        protected val view: View get() = itemView
        override fun prepareAppearance(holder: RecyclerView.ViewHolder) {
            val v = holder.itemView
            val width = v.rootView!!.width
            // Rows enter from a quarter of the root width to the right, fully transparent; for
            // example, a 1080 px root starts a row 270 px to the right.
            v.translationX = width * 0.25f
            v.alpha = 0f
        }

        override fun animateDisappearance(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
            val v = holder.itemView
            // Slides back out to the same quarter-width offset while fading, over 120 ms at
            // constant speed; the listener lets the caller finish the removal when the animation
            // ends.
            v.animate()
                .translationX(v.rootView!!.width * 0.25f)
                .alpha(0f)
                .setDuration(120L)
                .setInterpolator(LinearInterpolator())
                .setListener(listener)
                .start()
        }

        override fun clearAnimationState(holder: RecyclerView.ViewHolder) {}

        override fun animateAppearance(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
            // Reverses prepareAppearance, returning the row to its resting position and full
            // opacity in 120 ms.
            holder.itemView.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(120L)
                .setInterpolator(LinearInterpolator())
                .setListener(listener)
                .start()
        }

        class ProductHolder(v: View) : BaseHolder(v) {
            fun bind(item: ScenarioAction, listener: (item: ScenarioAction) -> Unit) {
                val binding = SingleTextBinding2.bind(view)
                if (item !is ScenarioAction.SelectProduct) {
                    binding.root.hide()
                } else {
                    binding.root.show()
                    var productTitle = item.product.label
                    if (!item.product.isAvailable) {
                        val unavailableColor by lazyColor(ThemeAttrs.unavailableProductColor)
                        // Masks off the alpha byte and formats the rest as a six-digit hex colour,
                        // e.g. 0xFF336699 becomes "#336699". The string resource then embeds the
                        // colour and the label, and fromHtmlText renders the result.
                        val replace = String.format("#%06X", unavailableColor and 0xFFFFFF)
                        productTitle = view.context.getString(StringIds.comparison_unavailable_product, replace, productTitle)
                    }
                    binding.label.text = fromHtmlText(productTitle)
                    binding.root.setOnClickListener { listener.invoke(item) }
                }
            }
        }

        class ScenarioHolder(v: View) : BaseHolder(v) {
            fun bind(
                item: ScenarioAction,
                quote: Quote?,
                listener: (item: ScenarioAction) -> Unit
            ) {
                val binding = ItemDetailBinding.bind(view)
                // A scenario row needs the quote for field formatting, so it stays hidden until
                // setQuote has run.
                if (item is ScenarioAction.ApplyScenario && quote != null) {
                    binding.root.show()
                    // The three columns format fields 0, 1 and 2 of the quote with this scenario's
                    // values.
                    binding.firstText.text = item.scenario.formatField(quote.getField(0))
                    binding.secondText.text = item.scenario.formatField(quote.getField(1))
                    binding.thirdText.text = item.scenario.formatField(quote.getField(2))
                    binding.root.setOnClickListener { listener.invoke(item) }
                    binding.root.isClickable = true
                    // The divider is visible only on the row whose isSelected flag is set;
                    // setQuote sets that flag for the product's default scenario.
                    binding.divider.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                } else {
                    binding.root.hide()
                }
            }
        }

        class ActionHolder(v: View) : BaseHolder(v) {
            fun bind(item: ScenarioAction, listener: (item: ScenarioAction) -> Unit) {
                if (item !is ScenarioAction.Cancel) {
                    view.visibility = View.GONE
                return
                }
                view.visibility = View.VISIBLE
                view.setOnClickListener { listener.invoke(item) }
            }
        }

        class EmptyHolder(v: View) : BaseHolder(v) {
            fun bind(item: ScenarioAction) {
                if (item !is ScenarioAction.Dismiss) {
                    view.visibility = View.GONE
                    return
                }
                view.visibility = View.VISIBLE
            }
        }

        class AddHolder(v: View) : BaseHolder(v) {
            fun bind(item: ScenarioAction, listener: (item: ScenarioAction) -> Unit) {
                if (item !is ScenarioAction.SelectIndex) {
                    view.visibility = View.GONE
                }
                else {
                    view.visibility = View.VISIBLE
                    view.setOnClickListener {
                        listener.invoke(item)
                    }
                }
            }
        }
    }
    /**
     * Expanding or collapsing a product changes only the visible list, so each change is followed
     * by a diff refresh.
     */
    private fun select(index: Int) {
        expandedProducts.add(index)
        refreshWithDiff()
    }

    private fun deselect(index: Int) {
        expandedProducts.remove(index)
        refreshWithDiff()
    }

    private fun isSelected(index: Int): Boolean {
        return expandedProducts.contains(index)
    }

    /**
     * Product, cancel and dismiss rows always show. An add row shows only while its product is
     * expanded. A scenario row shows when its product is expanded or when its isDisplayed flag is
     * false.
     */
    private fun computeVisibleItems(): List<ScenarioAction> {
        return allItems.filter { item ->
            when (item) {
                is ScenarioAction.ApplyScenario -> isSelected(item.index) || !item.isDisplayed
                is ScenarioAction.SelectIndex -> isSelected(item.selectedIndex)
                else -> true
            }
        }
    }

    /**
     * The diff is taken before visibleItems is replaced, and updates are dispatched after. The
     * RecyclerView then reads the new list's size and types while it applies the insert and remove
     * notifications.
     */
    private fun refreshWithDiff() {
        val newList = computeVisibleItems()
        val diffResult = DiffUtil.calculateDiff(DiffCallback(visibleItems, newList))
        visibleItems = newList
        diffResult.dispatchUpdatesTo(this)
    }

    private class DiffCallback(
        private val oldList: List<ScenarioAction>,
        private val newList: List<ScenarioAction>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Rows count as the same item by kind plus indexes. This lets the same scenario or product
         * rows in two lists match so they move instead of being removed and re-inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is ScenarioAction.ApplyScenario && newItem is ScenarioAction.ApplyScenario ->
                    oldItem.count == newItem.count && oldItem.index == newItem.index
                oldItem is ScenarioAction.SelectProduct && newItem is ScenarioAction.SelectProduct ->
                    oldItem.index == newItem.index
                oldItem is ScenarioAction.SelectIndex && newItem is ScenarioAction.SelectIndex ->
                    oldItem.selectedIndex == newItem.selectedIndex
                oldItem is ScenarioAction.Cancel -> newItem is ScenarioAction.Cancel
                oldItem is ScenarioAction.Dismiss -> newItem is ScenarioAction.Dismiss
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses identity, not equality. Toggling expansion reuses the same instances, so
            // matched rows are not rebound. After setQuote every row is a new object, so matched
            // rows are rebound with the new data.
            return oldList[oldItemPosition] === newList[newItemPosition]
        }
    }
    fun setQuote(newQuote: Quote, enableCancelAction: Boolean) {
        quote = newQuote
        // Order is an optional dismiss row, then for each visible product its product row, one row
        // per scenario and an add row, then an optional cancel row. For example, two products with
        // three scenarios each plus cancel give 11 items.
        allItems = buildList {
            if (!newQuote.hasProducts) add(ScenarioAction.Dismiss())
            for (i in 0 until newQuote.visibleCount) {
                val product = newQuote.getProduct(i)
                add(ScenarioAction.SelectProduct(i, product))
                product.scenarios.forEachIndexed { index, scenario ->
                    add(ScenarioAction.ApplyScenario(i, index, index == product.defaultScenario, abs(index - product.defaultScenario) > newQuote.expandThreshold, scenario))
                }
                add(ScenarioAction.SelectIndex(i))
            }
            if (enableCancelAction) add(ScenarioAction.Cancel())
        }
        // Clean up state
        expandedProducts.clear()
        // Expansion is cleared first, so the refreshed list shows every product collapsed.
        refreshWithDiff()
    }

    fun clearSelection() {
        expandedProducts.clear()
        refreshWithDiff()
    }

    fun selectAllProducts() {
        val productIndices = allItems.filterIsInstance<ScenarioAction.SelectProduct>()
            .map { it.index }
        // Expands every product, including ones without scenarios, so each one's add row also
        // appears.
        expandedProducts.addAll(productIndices)
        refreshWithDiff()
    }

    private fun emitItemClick(itemIndex: Int, selectIndex: Int) {
        clickListener.invoke(ItemClickEvent(itemIndex, selectIndex))
    }

    private fun emitIneligibleClick() {
        clickListener.invoke(ItemClickEvent(-1, -1, true))
    }

    /**
     * Handles clicks on product items - either reports a click for a product without scenarios or toggles its expansion
     */
    private fun handleProductClick(item: ScenarioAction.SelectProduct) {
        val scenario = item.product
        when {
            // A product with no scenarios has nothing to expand, so the click is reported with
            // scenario index 0.
            scenario.scenarioCount <= 0 -> emitItemClick(item.index, 0)
            else -> if (isSelected(item.index)) deselect(item.index) else select(item.index)
        }
    }

    private fun handleScenarioClick(item: ScenarioAction.ApplyScenario) {
        // A tap on a scenario row of a collapsed product first expands it; only once the product
        // is expanded is the tap reported, with the row's count as the scenario index.
        if (isSelected(item.index)) {
            emitItemClick(item.index, item.count)
        } else {
            select(item.index)
        }
    }

    /**
     * Toggles the expansion of the product the item belongs to
     */
    private fun handleAddClick(item: ScenarioAction.SelectIndex) {
        // An add row is only visible while its product is expanded, so in practice this click
        // collapses the product.
        if (isSelected(item.selectedIndex)) deselect(item.selectedIndex) else select(item.selectedIndex)
    }

    /**
     * Handles clicks on ineligible product items
     */
    private fun handleIneligibleClick(item: ScenarioAction.Cancel) {
        // The cancel row reports the fixed negative event, not a product or scenario.
        emitIneligibleClick()
    }

    fun bindItem(holder: BaseHolder, position: Int) {
        val item = visibleItems[position]
        when (holder) {
            is BaseHolder.ProductHolder -> holder.bind(item, listener = { handleProductClick(it as ScenarioAction.SelectProduct) })
            is BaseHolder.ScenarioHolder -> holder.bind(item, quote, listener = { handleScenarioClick(it as ScenarioAction.ApplyScenario) })
            is BaseHolder.AddHolder -> holder.bind(item, listener = { handleAddClick(it as ScenarioAction.SelectIndex) })
            is BaseHolder.ActionHolder -> holder.bind(item, listener = { handleIneligibleClick(it as ScenarioAction.Cancel) })
            is BaseHolder.EmptyHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder = when (viewType) {
        COMPARISON_DETAIL_PRODUCT -> BaseHolder.ProductHolder(inf.inflate(LayoutIds.item_comparison_product, parent, false))
        COMPARISON_DETAIL_SCENARIOS -> BaseHolder.ScenarioHolder(inf.inflate(LayoutIds.item_comparison_scenario, parent, false))
        COMPARISON_DETAIL_ADD -> BaseHolder.AddHolder(inf.inflate(LayoutIds.item_comparison_add, parent, false))
        COMPARISON_DETAIL_CANCEL -> BaseHolder.ActionHolder(inf.inflate(LayoutIds.item_comparison_cancel, parent, false))
        COMPARISON_DETAIL_DIMISS -> BaseHolder.EmptyHolder(inf.inflate(LayoutIds.item_comparison_dismiss, parent, false))
        else -> throw IllegalArgumentException("View type is not implemented: $viewType")
    }

    override fun getItemCount(): Int = visibleItems.size

    override fun getItemViewType(position: Int): Int {
        // The branches cover every subtype of ScenarioAction, so no else branch is present.
        return when (visibleItems[position]) {
            is ScenarioAction.ApplyScenario -> COMPARISON_DETAIL_SCENARIOS
            is ScenarioAction.SelectProduct -> COMPARISON_DETAIL_PRODUCT
            is ScenarioAction.SelectIndex -> COMPARISON_DETAIL_ADD
            is ScenarioAction.Cancel -> COMPARISON_DETAIL_CANCEL
            is ScenarioAction.Dismiss -> COMPARISON_DETAIL_DIMISS
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = bindItem(holder, position)
}
