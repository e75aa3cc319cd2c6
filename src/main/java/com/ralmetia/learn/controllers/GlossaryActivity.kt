/*
 * Shows the glossary as a list, loads it once on create and again on swipe-to-refresh, and uses a
 * Compose search bar to narrow it through setFilter. loadGlossary subscribes to the repository and
 * sends the result to onGlossaryLoaded or the failure to onGlossaryError. Both paths end in
 * hideProgress, which dismisses the dialog if it is showing and stops the refresh spinner. The
 * filter text survives recreation through the saved instance state and is passed to the adapter
 * each time new items arrive.
 */
package com.ralmetia.learn.controllers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.GlossaryBinding
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.glossary.GlossaryAdapter
import app.util.applyColorScheme
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults
import app.glossary2.GlossaryRepository
import data.glossary.GlossaryItem
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.graphql.ColorResources
import app.graphql.ResourceIds2

/**
 * The activity that lets the user browse the education glossary
 */
class GlossaryActivity : SNAppCompatActivity() {
	/**
	 * Not set anywhere in this class; onCreate and onRefresh both reach it through loadGlossary.
	 */
	lateinit var glossaryUtils: GlossaryRepository

	private lateinit var binding: GlossaryBinding
	private var filterText: CharSequence = ""
	private lateinit var progress: AlertDialog
	private lateinit var list: ListView
	private lateinit var swipeContainer: SwipeRefreshLayout
	private val loadingState = MutableStateFlow(false)

	private lateinit var adapter: GlossaryAdapter

	/**
	 * When the feature is disabled no load runs, so hideProgress is never reached and the spinner
	 * started by the swipe gesture must be turned off here.
	 */
	private fun onRefresh() {
		if (isFeatureEnabled()) {
			loadGlossary(true)
		} else {
			// disable the loading spinner and show a toast
			swipeContainer.isRefreshing = false
			Toast.makeText(this, getString(ResourceIds2.feature_unavailable_message), Toast.LENGTH_SHORT).show()
		}
	}

	/**
	 * force is true for a pull to refresh and false for the first load from onCreate; the
	 * subscription is handed to addDisposable.
	 */
	private fun loadGlossary(force: Boolean) {
		// load the glossary
		addDisposable(glossaryUtils.loadGlossary(force).subscribe({ onGlossaryLoaded(it) }, { onGlossaryError(it) }))
	}

	/**
	 * The current filter goes in with the items, so a query typed before the load finished still
	 * narrows the new list; invalidateViews then redraws the rows already on screen.
	 */
	private fun onGlossaryLoaded(objects: List<GlossaryItem>) {
		// fill the list
		adapter.setItems(objects, filterText)
		list.invalidateViews()
		// mark the glossary as loaded
		loadingState.update { true }
		// hide the progress
		hideProgress()
	}

	private fun onGlossaryError(error: Throwable) {
		// show the error
		showError(error)
		// hide the progress
		hideProgress()
	}

	/**
	 * Both the success and the error path call this, so the swipe spinner is cleared whichever way
	 * the load ends.
	 */
	private fun hideProgress() {
		if (progress.isShowing) progress.dismiss()
		swipeContainer.isRefreshing = false
	}

	override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setEdgeToEdgeStyle()
		overrideTransitionDefaults(ColorResources.primary_color, ColorResources.primary_color_variant)

		binding = GlossaryBinding.inflate(layoutInflater)
		val view: View = binding.root
		setContentView(view)

		// apply the window insets to the root view
		binding.root.applyInsetMargins()

		// Reads the value that onSaveInstanceState wrote under the same key; if the key is
		// missing, no filter is applied.
		if (savedInstanceState != null) {
			filterText = savedInstanceState.getString("filter_key", "")
		}

		progress = LabeledProgressDialog.createProgressDialog(this)

		list = binding.glossaryList

		// The search state lives in remember, so it belongs to this composition, and the activity
		// itself is passed down so the bar can call back into it.
		binding.searchBarCompose.apply {
			setContent {
				// bind layoutVisibility state
				val layoutVisibility = remember { mutableStateOf(false) }
				// bind searchState state
				val searchState = remember { mutableStateOf(TextFieldValue()) }
				val keyboardController = LocalSoftwareKeyboardController.current
				// create FocusRequester
				val focusRequester = remember { FocusRequester() }
				val density = LocalDensity.current
				ContentScreen {
					// set content
					GlossaryScaffold(
						focusRequester,
						searchState,
						this@GlossaryActivity,
						keyboardController,
						density,
						layoutVisibility
					)
				}
			}
		}

		// init swipe container
		swipeContainer = binding.swipeContainer
		// Configure the refreshing colors
		swipeContainer.applyColorScheme()// setup refresh listener which triggers new data loading
		swipeContainer.setOnRefreshListener { onRefresh() }

		// initialize the adapter for the list view
		adapter = GlossaryAdapter(this)
		// The adapter must be attached before loadGlossary(false) runs, because onGlossaryLoaded
		// writes into it.
		list.adapter = adapter
		list.visibility = View.VISIBLE

		// hide the keyboard
		window.setSoftInputMode(3)

		// launch the call to get the glossary
		loadGlossary(false)
        logUtils.logScreenView("LEARN_glossary")
	}

	/**
	 * Dismissing here keeps the dialog from outliving the activity's window.
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (progress.isShowing) progress.dismiss()
	}

	/**
	 * filterText is a CharSequence, so it is turned into a String to match the getString read in
	 * onCreate.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString("filter_key", filterText.toString())
	}

	/**
	 * A null input clears the filter, and the list is then narrowed through the adapter's Filter.
	 */
	fun setFilter(input: String?) {
		filterText = input ?: ""
		adapter.filter.filter(filterText)
	}

	companion object
}
