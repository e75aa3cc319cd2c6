/*
 * Shows a searchable list of counties from the county repository and closes when a row is tapped.
 * onCreateDialog connects the search field, through SearchTextWatcher and filterCounties, to the
 * adapter's filter. It also starts the load that fills the adapter and returns the AlertDialog.
 * The tapped county goes to the consumer given to setSelectionListener; without one, a tap only
 * closes the dialog.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast
import app.di.ScreenVisitor
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.loan2.StateCounty
import app.loan3.CountyLimitRepository
import app.ui.binding.CountyItemBinding
import app.ui.binding.FragmentData
import app.util.hide
import com.ralmetia.core.controllers.SNDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Searchable dialog for picking a county.
 */
class CountyDialog : SNDialogFragment() {
    @Inject
    lateinit var countyDatabase: CountyLimitRepository

    /**
     * Held only in memory, so after the dialog is recreated it stays null until a caller sets it
     * again, as CountyView does by finding the dialog by its tag.
     */
    private var selectionListener: Consumer<StateCounty>? = null
    private var adapter: CountyAdapter? = null
    private var progressHidden = false
    private var loadDisposable: Disposable? = null

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customView = LayoutInflater.from(activity).inflate(LayoutIds.searchableListDialog, null)
        val binding = FragmentData.bind(customView)
        binding.searchInput.requestFocus()
        // setText already fires SearchTextWatcher, so the empty query is filtered twice, and an
        // empty query matches every county name.
        binding.actionClear.setOnClickListener { binding.searchInput.setText("") ; filterCounties("") }
        binding.searchInput.addTextChangedListener(
            SearchTextWatcher(binding, this)
        )
        binding.searchableListProgressBar.visibility = if (progressHidden) View.GONE else View.VISIBLE
        
        adapter = CountyAdapter(this.requireContext()).apply countyAdapter@{
            binding.countyList.apply {
                // The tapped item reaches the listener only if it is a StateCounty, and an
                // exception from the listener is printed and swallowed. The keyboard is hidden and
                // the dialog dismissed whether or not a listener is set.
                onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                    selectionListener?.let {
                        adapterView.adapter.getItem(i)?.let { dc ->
                            if (dc is StateCounty) {
                                try {
                                    it.accept(dc)
                                } catch (e: Exception) { e.printStackTrace() }
                            }
                        }
                    }
                    hideKeyboard(view)
                    dismiss()
                }
                // Inside this apply, adapter is the list view's property; the label picks the
                // CountyAdapter being built, and the dialog's adapter field is assigned only after
                // the outer apply returns.
                adapter = this@countyAdapter
            }
        }

        // Disposes an earlier load, so a repeated onCreateDialog leaves only one subscription
        // feeding the adapter.
        loadDisposable?.dispose()
        loadDisposable = countyDatabase.allLimits.subscribe(
            { allCounties ->
                binding.searchableListProgressBar.hide()
                // setCounties shows the full list, even if a query was typed before the load
                // finished.
                this.adapter?.setCounties(allCounties)
            },
            { loadError ->
                binding.searchableListProgressBar.hide()
                logUtils.logError(loadError)
                loadError.printStackTrace()
                Toast.makeText(activity, getString(ResourceIds2.countyLoadError), Toast.LENGTH_SHORT).show()
            }
        )
        
        // The positive button only hides the keyboard and closes; a county is chosen only by
        // tapping a row.
        val dialog = AlertDialog.Builder(activity)
            .setView(customView)
            .setPositiveButton(ResourceIds2.confirm) { dialog, _ ->
                hideKeyboard(customView)
                dialog.dismiss()
            }
            .setTitle(ResourceIds2.countyDialogTitle)
            .create()
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the dialog already exists here, this replaces the hidden keyboard mode set in
        // onCreateDialog.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Stops the load so its callbacks no longer reach the binding or adapter of a destroyed
        // view.
        loadDisposable?.dispose()
        loadDisposable = null
        super.onDestroyView()
    }

    /**
     * Focuses the view, then hides the soft keyboard only when hasSoftKeyboard is false, that is
     * when the configuration reports KEYBOARD_NOKEYS.
     */
    private fun hideKeyboard(view: View) {
        view.requestFocus()
        if (!hasSoftKeyboard()) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * True for every keyboard type other than KEYBOARD_NOKEYS, including KEYBOARD_UNDEFINED.
     */
    private fun hasSoftKeyboard(): Boolean {
        return this.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS
    }

    /**
     * Keeps the full list and the shown subset; setCounties replaces both under a lock on
     * allCounties, while the filter rebuilds only the shown subset.
     */
    private inner class CountyAdapter constructor(context: Context): BaseAdapter(), Filterable {
        private val allCounties = ArrayList<StateCounty>()
        private val visibleCounties = ArrayList<StateCounty>()
        private val inflater = LayoutInflater.from(context)

        /**
         * Android's Filter runs performFiltering on a worker thread and publishResults on the main
         * thread, so visibleCounties changes only in publishResults.
         */
        private val countyFilter = object : Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                // Normalizes the query: lowercase, split at the first comma into at most two
                // parts, each trimmed. Example: "Kane, UT" becomes ["kane", "ut"]. A
                // query with no comma gives a single part.
                val filtered = charSequence.toString().lowercase().split(",", limit = 2).map { it.trim() }.toTypedArray()
                val countyFirstMatch = ArrayList<StateCounty>(allCounties.size)
                val stateFirstMatch = ArrayList<StateCounty>(allCounties.size)
                // Iterates over a copy taken under the same lock as setCounties, so a reload
                // during filtering cannot change the loop's list.
                for (c in synchronized(allCounties) { ArrayList(allCounties) }) {
                    // The first matching branch wins, so each county lands in one list at most,
                    // and a county-name match is never removed by the part after the comma. For
                    // "kane, ut", a county named Kane in any state goes to countyFirstMatch, and
                    // other counties with abbreviation UT go to stateFirstMatch.
                    when {
                        c.county.lowercase().contains(filtered[0]) -> {
                            countyFirstMatch.add(c)
                        }
                        filtered.size > 1 && c.stateAbbreviation.equals(filtered[1], ignoreCase = true) -> {
                            stateFirstMatch.add(c)
                        }
                        // With a trailing comma, as in "kane,", the second part is empty, which
                        // every state name contains, so every county the first branch skipped
                        // lands here.
                        filtered.size > 1 && c.state.lowercase().contains(filtered[1]) -> {
                            stateFirstMatch.add(c)
                        }
                        // Reached for a one-part query, or when the second part fits neither state
                        // field. The first part is then tried against the state, so "utah" lists
                        // the counties of Utah.
                        c.state.lowercase().contains(filtered[0]) ||
                        c.stateAbbreviation.equals(filtered[0], ignoreCase = true) -> {
                            stateFirstMatch.add(c)
                        }
                    }
                }
                val result = FilterResults()
                result.values = Pair(countyFirstMatch, stateFirstMatch)
                result.count = countyFirstMatch.size + stateFirstMatch.size
                return result
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Rebuilds the shown list with county-name matches first and state matches after,
                // skipping anything of another type.
                visibleCounties.clear()
                (filterResults.values as? Pair<*, *>)?.let {
                    (it.first as? Collection<*>)?.let {
                            stateCounty ->
                        for (c in stateCounty) {
                            if (c is StateCounty)
                                visibleCounties.add(c)
                        }
                    }
                    (it.second as? Collection<*>)?.let {
                            stateCounty ->
                        for (c in stateCounty) {
                            if (c is StateCounty)
                                visibleCounties.add(c)
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }

        override fun getCount(): Int = visibleCounties.size
        override fun getItem(position: Int): StateCounty = visibleCounties[position]
        /**
         * Ids are positions, so an id does not stay with a county across filtering.
         */
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getFilter(): Filter {
            return countyFilter
        }

        fun setCounties(counties: List<StateCounty>?) {
            synchronized(allCounties) {
                allCounties.clear()
                visibleCounties.clear()
                counties?.forEach { c ->
                    allCounties.add(c)
                    visibleCounties.add(c)
                }
            }
            notifyDataSetChanged()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound; the row text is the county's toString.
            val view = convertView ?: inflater.inflate(LayoutIds.countyListItem, parent, false)
            val vh = CountyItemBinding.bind(view)
            vh.countyText.text = visibleCounties[position].toString()
            return view
        }
    }

    /**
     * Filtering runs asynchronously and does nothing before the adapter exists; the result is
     * always true.
     */
    fun filterCounties(filter: String): Boolean {
        adapter?.filter?.filter(filter)
        return true
    }

    /**
     * set listener to get called with the selected county
     */
    fun setSelectionListener(listener: Consumer<StateCounty>) {
        this.selectionListener = listener
    }

    companion object {
        fun createInstance(): CountyDialog {
            return CountyDialog()
        }
    }
}
