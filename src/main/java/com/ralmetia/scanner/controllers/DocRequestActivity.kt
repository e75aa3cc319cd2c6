/*
 * Drives a screen where the user names a document to request, describes it, and collects several
 * such entries before uploading them. Typing in the name dropdown writes into the view model's
 * current attachment and asks it to filter document definitions. The filtered list returns through
 * the selected-docs observer and is drawn as popup rows. The action button's role depends on the
 * view model's selection mode: outside it, the current entry is added or saved and the entry list
 * is shown; inside it, the entries are uploaded. Submit and loading state return through observers
 * that close the screen on success, offer a retry on failure, and show or dismiss a single
 * progress dialog.
 */
package com.ralmetia.scanner.controllers

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.ui.binding.CardImageBinding
import app.ui.binding.LabelBinding
import app.ui.binding.SearchBarBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.snui.widget.SNUISearchDropdown
import app.di.ScreenVisitor
import app.documents.DocDefinition
import app.documents.DocUploadViewModel
import res.R
import resources.R as ThemeR
import app.ui4.SnackbarFactory
import app.util.applyCardElevation
import app.util.dpToPixelsFloat
import app.util.StringHelpers.highlightMatch
import app.util.ViewExtensions.hideKeyboard
import app.util.ViewExtensions.setHtmlText
import app.util.ViewExtensions.setMarginBottom
import app.util.ViewExtensions.setMarginRight
import app.util.ViewExtensions.setMarginTop

class DocRequestActivity : SNAppCompatActivity() {

  /**
   * Assigned in onCreate before any listener or observer that reads it is registered.
   */
  private lateinit var binding: SearchBarBinding

  private val viewModel: DocUploadViewModel by viewModels()

	private var progressDialog: SNProgressDialog? = null

	lateinit var inflater: LayoutInflater

  override fun injectDependencies(appComponent: ScreenVisitor) = appComponent.visit(this)

	// Clears focus and hides the keyboard when touching outside the focused text field.
	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		if (ev.action == MotionEvent.ACTION_DOWN) {
			val v = currentFocus
			if (v is EditText) {
				val touchRect = Rect()
				v.getGlobalVisibleRect(touchRect)
				// Only a press that starts outside the field's visible bounds drops focus. The
				// event is still passed on below, so the touched view receives it as usual.
				if (!touchRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
					v.hideKeyboard()
					v.clearFocus()
				}
			}
		}
		return super.dispatchTouchEvent(ev)
	}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = SearchBarBinding.inflate(layoutInflater)

    setContentView(binding.root)

		inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

		createSideNavigation()
			.setTitle(getString(R.string.padoc_request_title))
			.setCloseListener {
				navigateBack()
			}
			.bindToolbar()

		window.statusBarColor = ContextCompat.getColor(this, ThemeR.color.menuBarColor)
		window.navigationBarColor = ContextCompat.getColor(this, ThemeR.color.menuBarColor)
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

		// Any missing extra reaches the view model as null, since getStringExtra returns null for
		// absent keys.
		viewModel.setLoanGuid(intent.getStringExtra("loan_guid"))
		viewModel.setLoanAppGuid(intent.getStringExtra("loan_app_guid"))
		viewModel.setContactGuid(intent.getStringExtra("app_user_guid"))
		viewModel.setLoanDocFolderGuid(intent.getStringExtra("borrower_id"))

    viewModel.getSelectedDocs().observe(this) {
      handleSearchResults(it)
    }

    // The comparison it == true maps a null value to false, so a null submitting state shows the
    // retry snackbar just as a failure does.
    viewModel.getSubmitting().observe(this) {
      handleRequestResult(it == true)
    }

		viewModel.getLoading().observe(this) {
			handleProgress(it == true)
		}

		viewModel.loadDocuments()

		binding.cardView.applyCardElevation()
		binding.actionButton.setOnClickListener(::onSendClicked)
		binding.titleView.setOnClickListener(::onResetClicked)
		binding.imageView.setOnClickListener(::onCancelClicked)

		setupFields()
	}

	/**
	 * On gaining focus, this reruns the filter with the current text, or restores the full list
	 * when the text is blank. The action button is enabled only for a non-blank name, whether or
	 * not the field has focus.
	 */
	private fun onSearchFocusChanged(
		dropdown: SNUISearchDropdown
	) {
		if (binding.dropdown.text.isNotBlank() && dropdown.hasFocus()) {
			viewModel.filterSelectedByName(binding.dropdown.text)
		}
		else if (dropdown.hasFocus()) {
			viewModel.refreshSelectedDocuments()
		}
		binding.actionButton.isEnabled = !binding.dropdown.text.isBlank()
	}

	private fun setupFields() {
		// The view model survives configuration changes, so the fields are refilled from the
		// current attachment instead of starting empty.
		if (viewModel.getCurrentAttachment().name.isBlank().not()) {
			binding.dropdown.text = viewModel.getCurrentAttachment().name
		}

		binding.dropdown.apply {
			this.hint = getString(R.string.padoc_input_hint)

			this.inputType = InputType.TYPE_CLASS_TEXT

			textWatcher = (object : TextWatcher {
				override fun afterTextChanged(arg0: Editable) {
				}

				override fun beforeTextChanged(
					arg0: CharSequence, arg1: Int,
					arg2: Int, arg3: Int
				) {
				}

				override fun onTextChanged(
					s: CharSequence, startPos: Int,
					before: Int, count: Int
				) {
					// The name is stored before filtering so that showSearchResults highlights
					// against the latest text.
					viewModel.getCurrentAttachment().name = s.toString()
					if (hasFocus() and s.isNotBlank()
					) {
						viewModel.filterSelectedByName(s.toString())
					}
					else if (hasFocus() and s.isBlank()) {
						viewModel.refreshSelectedDocuments()
					}
					else {
						// Text changed while the field lacks focus, as in applyDocument after it
						// clears focus, closes the popup instead of filtering.
						dismissPopup()
					}
				}

			})

			onFocusChange {
				onSearchFocusChanged(this)
			}
		}

		if (viewModel.getCurrentAttachment().description.isBlank().not()) {
			binding.searchField.setText(viewModel.getCurrentAttachment().description)
		}

		binding.searchField.apply {
			addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
				}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				}

				override fun afterTextChanged(s: Editable?) {
					// Setting this field from code, as applyDocument and resetForm do, also runs
					// this watcher and overwrites the attachment's description.
					viewModel.getCurrentAttachment().description = s.toString()
				}
			})
		}
	}

	private fun onSendClicked(view: View) {
		if (viewModel.isSelectionMode()) {
			viewModel.upload()
		}
		else {
			showDocumentSelector()
		}
	}

	private fun showDocumentSelector() {
		// Busy is set by selectDocument when an existing entry was reopened, so that entry is
		// saved rather than added a second time. Resetting busy afterwards makes the next entry
		// count as new.
		if (viewModel.isBusy()) {
			viewModel.saveCurrentAttachment()
		}
		else {
			viewModel.addCurrentAttachment()
		}
		viewModel.setBusy(false)

		refreshDocumentList()
		binding.group.visibility = View.GONE
		binding.secondaryGroup.visibility = View.VISIBLE

		viewModel.setSelectionMode(true)
	}

	private fun onResetClicked(view: View) {
		resetForm()
	}

	/**
	 * Clearing the description field runs its watcher, which blanks the current attachment's
	 * description.
	 */
	private fun resetForm() {
		binding.statusView.text = resources.getString(R.string.padoc_status_none)
		binding.dropdown.text = ""
		binding.searchField.setText("")
		binding.group.visibility = View.VISIBLE
		binding.secondaryGroup.visibility = View.GONE
		viewModel.setSelectionMode(false)
		binding.actionButton.text = getString(R.string.padoc_add_more)
	}

	private fun onCancelClicked(view: View) {
		resetForm()
	}

  private fun showSearchResults(docs: List<DocDefinition>) {
    val dropdown = binding.dropdown

    // Rows appear only for a non-empty result while the dropdown is focused. Results that arrive
    // after focus has left dismiss the popup rather than reopening it.
    if (docs.isEmpty().not() && dropdown.hasFocus()) {
      dropdown.showPopup()

      // The rows are rebuilt from scratch on every new result list.
      val nodeRefs = docs.map { doc ->
        val nodeRef = LabelBinding.inflate(layoutInflater, null, false)
        val textView = nodeRef.label
        textView.setHtmlText(doc.name.highlightMatch(viewModel.getCurrentAttachment().name))
        // The root and the label both take clicks, so a tap anywhere on the row applies the
        // document.
        nodeRef.root.setOnClickListener { view -> onSearchResultClicked(doc, view)}
        nodeRef.label.setOnClickListener { view -> onSearchResultTextClicked(doc, view)}
        nodeRef.root
      }

      dropdown.setItems(nodeRefs)

    }
    else {
      dropdown.dismissPopup()
    }
  }

	private fun handleSearchResults(docs: List<DocDefinition>) {
		showSearchResults(docs)
	}

  private fun handleRequestResult(submitted: Boolean) {
    if (submitted) {
    // The caller receives RESULT_OK and this screen closes.
    setResult(RESULT_OK)
    finish()
		}
    else
    {
			// If the factory returns null, the safe calls skip the action and nothing is shown.
			// The duration is given in milliseconds.
			SnackbarFactory.makeSnackbar(
				view = binding.actionButton,
				msg = getString(R.string.padoc_fail_post)
			)?.setAction(getString(R.string.padoc_retry)) {
				onRetrySubmit()
			}?.setDuration(5000)?.show()
		}
  }

	private fun onRetrySubmit() {
		viewModel.upload()
	}

	private fun handleProgress(show: Boolean) {
		if (show) {
			// An existing dialog is first looked up by tag, so one restored after recreation is
			// reused instead of a second being stacked on it.
			progressDialog = supportFragmentManager.findFragmentByTag("SNPROGRESS") as? SNProgressDialog
			if (progressDialog == null) {
				progressDialog = SNProgressDialog.newInstance()
				progressDialog?.show(supportFragmentManager, "SNPROGRESS")
			}
		}
		else {
			progressDialog?.dismiss()
		}
	}

  private fun onSearchResultClicked(doc: DocDefinition, view: View) {
    applyDocument(doc)
  }

  private fun onSearchResultTextClicked(doc: DocDefinition, view: View) {
    applyDocument(doc)
  }

  private fun applyDocument(doc: DocDefinition) {
    // Focus is cleared before the text is set, so the text watcher takes its else branch and
    // closes the popup rather than filtering again.
    binding.dropdown.clearFocus()
    binding.dropdown.dismissPopup()
    binding.dropdown.hideKeyboard()
    binding.dropdown.text = doc.name
    binding.searchField.setText(doc.description)
    doc.description
    // This is set after the text so it overrides whatever the focus-change handler set when focus
    // was cleared above.
    binding.actionButton.isEnabled = true
  }

	private fun navigateBack() {
		onBackPressedDispatcher.onBackPressed()
	}

	/**
	 * Marks busy so the next send saves this entry instead of adding it. Because forEach keeps
	 * overwriting, the last attachment with a matching name wins. If no name matches, the current
	 * attachment stays as it was.
	 */
	private fun selectDocument(name: String) {
		viewModel.setBusy(true)
		viewModel.getAttachments().forEach {
			if (it.name == name) {
				viewModel.setCurrentAttachment(it)
			}
		}
		binding.dropdown.text = viewModel.getCurrentAttachment().name
		binding.searchField.setText(viewModel.getCurrentAttachment().description)

		binding.group.visibility = View.VISIBLE
		binding.secondaryGroup.visibility = View.GONE

		viewModel.setSelectionMode(false)
		binding.actionButton.text = getString(R.string.padoc_add_more)
	}

	private fun refreshDocumentList() {
		val count = viewModel.getAttachments().size
    // The count serves both as the plural selector and as the format argument, e.g. a count of 3
    // picks the plural form for 3 and inserts 3 into it.
    binding.statusView.text = resources.getQuantityString(R.plurals.padoc_status, count, count)
    binding.actionButton.text = resources.getQuantityString(R.plurals.padoc_done_plural, count, count)

		// Old cards are removed before rebuilding so repeated refreshes do not duplicate entries.
		binding.detailsLayout.removeAllViews()
		viewModel.getAttachments().forEach { doc ->
			val documentView = createDocumentView(doc)
			binding.detailsLayout.addView(documentView)
		}
	}

	private fun createDocumentView(doc: DocDefinition): View {
		val nodeRef = CardImageBinding.inflate(layoutInflater, null, false)

		// 2 dp is converted to pixels for the current screen density.
		nodeRef.root.elevation = 2f.dpToPixelsFloat(resources)

		nodeRef.captionText.text = doc.name
		nodeRef.root.setMarginRight(3)
		nodeRef.root.setMarginTop(8)
		nodeRef.root.setMarginBottom(8)

		nodeRef.badgeImage.setOnClickListener { view ->
			onSelectDocument(doc, view)

		}
		nodeRef.iconImage.setOnClickListener { view ->
			onRemoveDocument(doc, view)
		}

		return nodeRef.root
	}

	private fun onSelectDocument(doc: DocDefinition, view: View) {
		selectDocument(doc.name)
	}

	private fun onRemoveDocument(doc: DocDefinition, view: View) {
		removeDocument(doc.name)
	}

	private fun removeDocument(name: String) {
		// The last remaining entry is never removed; tapping remove on it leaves the screen
		// through the back dispatcher instead.
		if (viewModel.getAttachments().size > 1) {
			viewModel.removeAttachmentByName(name)
			refreshDocumentList()
		}
		else {
			onBackPressedDispatcher.onBackPressed()
		}
	}

}
