/*
 * Lists products grouped by the reason they are ineligible. loadProducts subscribes to the
 * activity's pricing single and passes the result to bindToIneligibleProducts. That method stores
 * the result and rebuilds the content layout with one inflated view per filtered reason. Each
 * reason view holds its own RecyclerView and ReasonAdapter, which shows at most three products
 * until expanded through the show-more control or the title. The toolbar search filters the stored
 * products and rebinds, pull-to-refresh reloads, and load errors stop the spinner before reaching
 * the base handler.
 */
package com.ralmetia.pricing.controllers

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.IneligibleProductsBinding
import app.quote.IneligibleReason
import app.quote.SearchOffers as OBIneligibleProducts
import app.quote.ProductInfo
import app.graphql.LayoutIds
import app.graphql.MenuIds
import app.graphql.ResourceIds
import app.util.applyColorScheme
import io.reactivex.disposables.Disposable

class OBIneligibleProductsFragment : AbstractOBFragment() {
    private lateinit var binding: IneligibleProductsBinding

    /**
     * Null until the first successful load, so a search typed before then does nothing.
     */
    private var ineligibleProducts: OBIneligibleProducts? = null

    /**
     * The previous subscription is disposed before a new one starts, so an earlier load's
     * callbacks cannot bind after a refresh.
     */
    private var loadSubscription: Disposable? = null

    private fun bindToIneligibleProducts(products: OBIneligibleProducts) {
        ineligibleProducts = products

        // The spinner is stopped on every bind, including binds caused by search.
        binding.swipeContainer.isRefreshing = false

        // When empty, the old reason views stay in the layout but are hidden behind the status
        // text.
        if(products.isIneligibleEmpty) {
            binding.statusText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.statusText.visibility = View.GONE
            // Cleared first so that each rebind replaces the reason views instead of appending to
            // them.
            binding.contentLayout.removeAllViews()
            binding.contentLayout.visibility = View.VISIBLE

            // Start adding expandable views
            val inflater = LayoutInflater.from(requireOBActivity())

            for(reason in products.getFilteredProducts()) {
                val reasonView = inflater.inflate(LayoutIds.ineligibleReason, binding.contentLayout, false)
                val title = reasonView.findViewById<TextView>(ResourceIds.reasonTitle)
                val list = reasonView.findViewById<RecyclerView>(ResourceIds.productList)

                title.text = reason.reason
                // Nested scrolling is off for each inner list, so scrolling is left to the
                // surrounding container.
                list.isNestedScrollingEnabled = false

                val layoutManager = LinearLayoutManager(requireOBActivity())
                layoutManager.orientation = LinearLayoutManager.VERTICAL

                val adapter = ReasonAdapter(inflater, reason)

                list.layoutManager = layoutManager
                list.adapter = adapter

                val showMoreView = reasonView.findViewById<View>(ResourceIds.showMore)
                // For example, five filtered products show the control, while three or fewer hide
                // it and leave the title without a click handler.
                if(reason.getFilteredProducts().size > adapter.collapsedLimit) {
                    showMoreView.visibility = View.VISIBLE

                    showMoreView.setOnClickListener {
                        onShowMoreClicked(showMoreView, adapter, it)
                    }

                    // A title tap toggles in both directions. Collapsing shows the show-more
                    // control again, and expanding hides it.
                    title.setOnClickListener {
                        onShowLessClicked(adapter, showMoreView, it)
                    }
                } else {
                    showMoreView.visibility = View.GONE
                }

                binding.contentLayout.addView(reasonView)
            }
        }
    }

    private fun onShowMoreClicked(
        showMoreView: View, adapter: ReasonAdapter, @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // Hidden before toggling because this control only ever expands the list.
        showMoreView.visibility = View.GONE
        adapter.toggleExpanded()
    }

    private fun onShowLessClicked(
        adapter: ReasonAdapter, showMoreView: View, @Suppress("UNUSED_PARAMETER") view: View
    ) {
        adapter.toggleExpanded()
        // Visibility is read after the toggle, so it reflects the new state.
        showMoreView.visibility = if(adapter.isExpanded) View.GONE else View.VISIBLE
    }

    private fun filterProducts(str: CharSequence) {
        ineligibleProducts?.let {
            val filteredProducts = it.filter(str)
            bindToIneligibleProducts(filteredProducts)
        }
    }

    private fun loadProducts() {
        // The spinner is turned on here and turned off by either the bind or the error path.
        binding.swipeContainer.isRefreshing = true

        loadSubscription?.dispose()
        loadSubscription = requireOBActivity()
            .getPricingSingle()
            .subscribe(::bindToIneligibleProducts, ::handleLoadError)
        addViewDisposable(loadSubscription)
    }

    /**
     * The spinner is stopped before the base class handles the error.
     */
    override fun handleLoadError(error: Throwable) {
        binding.swipeContainer.isRefreshing = false
        super.handleLoadError(error)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.ineligibleProducts, menu)
        val searchView = menu.findItem(ResourceIds.search)?.actionView
        // search_src_text is the SearchView's own text field, tinted white here.
        val searchField = searchView?.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchField?.setTextColor(Color.WHITE)

        // Listeners are attached only when the action view really is a SearchView. Both submit and
        // each keystroke filter, null text is ignored, and true marks the event as handled.
        if(searchView is SearchView) {
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(text: String?): Boolean {
                    text?.let { filterProducts(it) }
                    return true
                }

                override fun onQueryTextChange(text: String?): Boolean {
                    text?.let { filterProducts(it) }
                    return true
                }
            })
        }
    }

    /**
     * Finds the name view once per holder and reuses it on each bind.
     */
    private class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val productName: TextView = v.findViewById(ResourceIds.productName)

        fun bindProduct(ineligibleProduct: ProductInfo) {
            productName.text = ineligibleProduct.productLabel
        }
    }

    private class ReasonAdapter(
        private val inflater: LayoutInflater, private val reason: IneligibleReason
    ) : RecyclerView.Adapter<ProductViewHolder>() {
        /**
         * Every bind creates new adapters, so any expansion resets to collapsed after a refresh or
         * a search.
         */
        private var expanded = false

        val isExpanded: Boolean
            get() = expanded

        val collapsedLimit = 3

        fun bindProductHolder(holder: ProductViewHolder, position: Int) {
            // Positions index the reason's filtered products; while collapsed they stay below
            // min(3, size).
            val product = reason.getFilteredProducts()[position]
            holder.bindProduct(product)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            val view = inflater.inflate(LayoutIds.ineligibleProduct, parent, false)
            return ProductViewHolder(view)
        }

        fun toggleExpanded() {
            // expanded is flipped first, so getItemCount already returns the new count. The two
            // arguments are min(3, size) and size minus that, for example 3 and 2 for five products.
            expanded = !expanded

            val size = reason.getFilteredProducts().size
            val start = collapsedLimit.coerceAtMost(size)
            if(expanded) {
                notifyItemRangeInserted(start, size - start)
            } else {
                notifyItemRangeRemoved(start, size - start)
            }
        }

        /**
         * For example, five products give 3 while collapsed and 5 while expanded, and two products
         * give 2 in both states.
         */
        override fun getItemCount(): Int {
            return if(expanded) {
                reason.getFilteredProducts().size
            } else {
                collapsedLimit.coerceAtMost(reason.getFilteredProducts().size)
            }
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            bindProductHolder(holder, position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is assigned here before onViewCreated or any load touches it.
        binding = IneligibleProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        requireOBActivity()

        binding.swipeContainer.applyColorScheme()

        binding.swipeContainer.setOnRefreshListener { loadProducts() }

        // Every new view starts a load; later loads come from pull-to-refresh.
        loadProducts()
    }
}
