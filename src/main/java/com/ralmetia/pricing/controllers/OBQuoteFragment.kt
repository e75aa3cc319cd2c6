/*
 * Shows a pricing quote as a list of products, with three spinners that choose which quote field
 * each slot shows, and menu items for search and rate lock. onViewCreated creates one field
 * adapter per spinner, wires the spinners, then observes the activity's product flow. Each emitted
 * quote goes through bindToQuote, which fills the adapters, syncs the spinner selections and
 * builds a fresh list adapter. A spinner pick writes the chosen index back into the quote and
 * redraws the list. A list click either opens the forms step or selects a scenario, and search
 * text is forwarded to the activity.
 */
package com.ralmetia.pricing.controllers

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import animators.ListItemAnimator
import app.common.theme.StringIds
import app.graphql.R
import app.pricing.view.QuoteFieldAdapter
import app.ui.binding.QuoteBinding
import app.quote.OBQuote
import app.util.lazyColor
import app.util.overrideTransition
import app.util.tint

class OBQuoteFragment : AbstractOBFragment() {
    private val tintColor by lazyColor(StringIds.spinnerTint)
    /**
     * Assigned in onCreateView and used by every later callback.
     */
    private lateinit var binding: QuoteBinding
    /**
     * Holds one adapter per spinner slot; the array position equals the fieldIndex passed to
     * setupSpinner.
     */
    private lateinit var fieldAdapters: Array<QuoteFieldAdapter>
    /**
     * Set by bindToQuote on each emission; spinner callbacks write into whichever quote was bound
     * last.
     */
    private lateinit var quote: OBQuote
    private lateinit var quoteAdapter: QuoteItemAdapter
    /**
     * Created once and reused, so the list gets the same animator back when a search is cleared.
     */
    private val itemAnimator by lazy {
        ListItemAnimator().apply { addDuration = 100 }
    }

    private fun setupSpinner(view: View, id: Int, fieldIndex: Int) {
        view.findViewById<Spinner>(id).apply {
            adapter = fieldAdapters[fieldIndex]
            // The listener is detached while this first selection is applied. It is only a
            // placeholder: the adapter is still empty, and bindToQuote selects the quote's own
            // fields once it is filled.
            onItemSelectedListener = null
            // Selects the position equal to the slot number; for example, spinner 2 starts at
            // position 2.
            setSelection(fieldIndex)
            try {
                // The background is rebuilt from its constant state and tinted with tintColor
                // using SRC_ATOP. Any exception is only printed, which leaves the original
                // background in place.
                background.constantState?.newDrawable()?.let {
                    it.tint(tintColor, BlendModeCompat.SRC_ATOP)
                    background = it
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View, index: Int, l: Long) {
                    // The picked position is stored as this slot's scenario index, and the whole
                    // list is redrawn.
                    quote.setScenarioIndex(fieldIndex, index)
                    (binding.recyclerView.adapter as? QuoteItemAdapter)?.notifyDataSetChanged()
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    private fun bindToQuote(quote: OBQuote) {
        this.quote = quote
        fieldAdapters.forEach { it.setQuote(quote) }
        // Each spinner shows the field that the quote has in its slot, so the selection callback
        // writes back what the quote holds (a shown quote keeps the fields picked for it).
        listOf(R.id.id_spinner_0, R.id.id_spinner_1, R.id.id_spinner_2).forEachIndexed { slot, id ->
            if (slot < quote.fields.size) binding.root.findViewById<Spinner>(id).setSelection(quote.fields.indexOf(quote.getField(slot)), false)
        }
        // A new list adapter is built for every emitted quote, replacing the previous one.
        quoteAdapter = QuoteItemAdapter(
            LayoutInflater.from(requireOBActivity())
        ) { onQuoteEventClicked(it) }
        LinearLayoutManager(requireOBActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
            binding.recyclerView.layoutManager = this
            // The flag passed is true when the activity reports isOptimalBlue or the quote has
            // ineligible products.
            quoteAdapter.setQuote(quote, requireOBActivity().isOptimalBlue() || quote.hasIneligibleProducts)
            binding.recyclerView.adapter = quoteAdapter
            binding.recyclerView.itemAnimator = itemAnimator
        }
    }

    private fun onQuoteEventClicked(clickEvent: QuoteItemAdapter.ItemClickEvent) {
        // Clicks marked toIneligible open the forms step instead of selecting a scenario.
        if (clickEvent.toIneligible) {
            requireOBActivity().navigateToFormsStep()
        } else {
            requireOBActivity().selectScenario(clickEvent.productIndex, clickEvent.scenarioIndex)
        }
    }

    private fun onSearchQueryChanged(cs: CharSequence) {
        // Item animations only while no search query is entered
        binding.recyclerView.itemAnimator = if (cs.isBlank()) itemAnimator else null
        // Forwarded as-is, including blank text, so clearing the search also reaches the activity.
        requireOBActivity().setSearchQuery(cs)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_bar, menu)
        menu.findItem(R.id.id_search)?.actionView?.apply {
            findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.setTextColor(Color.WHITE)
            (this as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Both callbacks report the event as handled and forward only non-null text; a
                // null query is dropped.
                override fun onQueryTextSubmit(s: String?) = true.also { s?.let { query -> onSearchQueryChanged(query) } }

                override fun onQueryTextChange(s: String?) = true.also { s?.let { query -> onSearchQueryChanged(query) } }
            })
        }
        // The rate-lock item stays visible only when both canRateLock and isLosPushEnabled are
        // true.
        if (!(requireOBActivity().canRateLock() && requireOBActivity().isLosPushEnabled())) {
            menu.findItem(R.id.id_rate_lock)?.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = QuoteBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * For the three known items, the action runs and then super's result is returned; if the list
     * adapter isn't a QuoteItemAdapter, the action is skipped. Unknown items return false without
     * calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean { return when (item.itemId) {
        R.id.id_select_all -> (binding.recyclerView.adapter as? QuoteItemAdapter)?.selectAllProducts()
        R.id.id_clear_selection -> (binding.recyclerView.adapter as? QuoteItemAdapter)?.clearSelection()
        R.id.id_rate_lock -> requireOBActivity().startRateLockOrEdit(true)
        else -> return false
    }.let { super.onOptionsItemSelected(item) } }

    override fun onResume() {
        super.onResume()
        // Uses different enter and exit animations from the opening transition set in
        // onViewCreated.
        requireOBActivity().overrideTransition(R.anim.quote_resume_enter, R.anim.quote_resume_exit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        requireOBActivity().apply {
            overrideTransition(R.anim.quote_open_enter, R.anim.quote_open_exit)

            // Slots 0 to 2 match the three spinner ids used in setupSpinner and bindToQuote.
            fieldAdapters = arrayOf(
                QuoteFieldAdapter(this, 0),
                QuoteFieldAdapter(this, 1),
                QuoteFieldAdapter(this, 2)
            )
            setupSpinner(view, R.id.id_spinner_0, 0)
            setupSpinner(view, R.id.id_spinner_1, 1)
            setupSpinner(view, R.id.id_spinner_2, 2)
            // Observed only after the adapters and spinners exist, because bindToQuote uses both.
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            getProductFlow().observe(viewLifecycleOwner, this@OBQuoteFragment::bindToQuote)
            // Both analytics calls run each time the view is created, including when returning
            // from the back stack.
            logUtils.trackEvent("ob_quote_screen_displayed")
            logUtils.trackScreen("OB_pricing_results")
        }
    }
}
