/*
 * Shows the main document screen of its host activity by observing a view model shared with that
 * activity for loading state, the selected context and the list of document items, then rebuilding
 * a vertical list of views from those items. A null context prompts the user to pick a loan on the
 * dashboard; a non-null one sets the activity's current loan key and starts loading loans.
 * Assignment actions from the bottom sheet are dispatched by type string: some fetch a redirect
 * response and open a PDF viewer, e-sign page or two-factor dialog, and others start scan, upload
 * or contact screens.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.borrower.BorrowerContext
import model.DocumentPortalItem as ValvoRioItem
import app.valvorio.ValvoRioViewFactory
import app.valvorio.ValvoRioViewModel
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import app.loan2.LoanKey
import app.loan3.AssignmentRepository
import app.loans3.LoanType
import app.ui.binding.FragmentValvoRioMainBinding
import app.ui4.LabeledProgressDialog
import app.util.SwipeRefreshExt
import app.util.hide
import app.util.show
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.di.ScreenVisitor
import javax.inject.Inject

class ValvoRioMainFragment: DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

	/**
	 * Scoped to the activity, so the activity and this fragment see the same loading, draft and
	 * item streams.
	 */
	val viewModel by activityViewModels<ValvoRioViewModel>()
	private lateinit var binding: FragmentValvoRioMainBinding
	@Inject lateinit var assignmentsProvider: AssignmentRepository
	/**
	 * Assigned in onViewCreated before the cardItems observer is registered, so it is set before
	 * renderDocumentItems first runs.
	 */
	lateinit var valvoRioViewHandler: ValvoRioViewFactory

	override fun injectComponent(appComponent: ScreenVisitor) {
		appComponent.visit(this)
	}

	/**
	 * Every reload refreshes the selected draft, whatever forceReload is.
	 */
	override fun reloadAssignments(forceReload: Boolean) {
		refreshData()
	}

	private fun refreshData() {
		viewModel.refreshSelectedDraft()
	}

	private fun setLoadingIndicator(show: Boolean) {
		// This indicator mirrors viewModel.loading, and onResume reads it to decide whether to
		// start another refresh.
		binding.swipeContainer.isRefreshing = show
	}

	private fun onAssignmentLoaded(bc: BorrowerContext?) {
		// The dialog cannot be cancelled, so its single button, which opens the dashboard, is the
		// only way to close it.
		if (bc == null) {
			AlertDialog.Builder(requireContext())
				.setTitle(getString(ResourceIds.no_loan_selected_title))
				.setMessage(getString(ResourceIds.no_loan_selected_message))
				.setPositiveButton(getString(ResourceIds.select_loan)) { di, which -> openLoanSelectionDashboard(di, which) }
				.setCancelable(false)
				.show()
		} else {
			val activity = requireActivity() as ValvoRioActivity
			// Only a LOAN context type maps to LoanType.LOAN; every other context type is opened
			// as LOAN_APP. Its loan requests then load as the current loan's.
			activity.documentViewModel.currentLoanRequest =
				if (bc.contextType == BorrowerContext.ContextType.LOAN) LoanKey(LoanType.LOAN, bc.guid)
				else LoanKey(LoanType.LOAN_APP, bc.guid)
			// The loan key is set before loading starts, so this load runs against the newly
			// selected context.
			activity.documentViewModel.loadLoans(true)
		}
	}

	private fun openLoanSelectionDashboard(di: DialogInterface, i: Int) {
		val intent = Intent(requireActivity(), BorrowerDashboardActivity::class.java)
		intent.putExtra("OPEN_LOAN_SELECTION_DRAWER", true)
		startActivity(intent)
	}

	private fun onDocumentsLoaded(items: MutableList<ValvoRioItem>) {
		renderDocumentItems(items)
	}

	override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
		// "accept", "view" and "print" share the same fetch and differ only inside
		// launchPdfViewer; unknown types return without doing anything.
		when (actionOption.type) {
			"accept",
			"view",
			"print" -> {
				val observable = assignmentsProvider.observeAssignment(assignment)
					.subscribe({ launchPdfViewer(actionOption, assignment, it) },
						::handleLoadError)
				// Each subscription is registered with addDisposable rather than kept in a field.
				addDisposable(observable)
			}
			"scan_disclosure_doc",
			"scan" -> scanDoc(assignment)
			"upload_disclosure_doc",
			"upload" -> uploadDoc(assignment)
			"esign" -> {
				// The loading dialog is dismissed in onEsignResultReceived once the redirect
				// response arrives, or when the request fails.
				val loadingDialog = LabeledProgressDialog.factory.createWithResId(requireContext(), ResourceIds.dialog_loading_loanx)
				val observable = assignmentsProvider.observeAssignment(assignment)
					.subscribe({ onEsignResultReceived(loadingDialog, actionOption, assignment, it) },
						{ loadingDialog.dismiss(); handleLoadError(it) })
				addDisposable(observable)
			}
			"contact" -> {
				val intent = Intent(context, ContactPageActivity::class.java)
				// If the assignment has no assignee, the extra is put with a null value.
				intent.putExtra("CONTACT_ID", assignment.assignee?.contactID)
				startActivity(intent)
			}
			else -> {
				// do nothing
				return
			}
		}

	}

	/**
	 * Maps action types to activity request codes; for example "print" gives 7. "scan",
	 * "scan_disclosure_doc", "contact" and any unknown type give -1, and the two-factor screen
	 * uses its own code, 11.
	 */
	private fun actionRequestCode(actionOption: ActionOption): Int {
		return when (actionOption.type) {
			"esign" -> 8
			"view" -> 5
			"upload" -> 1
			"accept" -> 6
			"print" -> 7
			"upload_disclosure_doc" -> 9
			"custom_form_request" -> 10
			else -> -1
		}
	}

	private fun onEsignResultReceived(dialog: LabeledProgressDialog, actionOption: ActionOption, assignment: Assignment, data: AssignmentRedirectResponse) {
		// The dialog is dismissed first, so every branch below runs with it closed.
		dialog.dismiss()

		// Two-factor is checked first; the mobile check applies only when no second factor is
		// needed.
		if (!data.twoFactorNeeded) {
			if (data.allowOnMobile) {

				// For "pdf" or "view" the viewer opens with sharing allowed and acceptance off;
				// for example an "esign" action starts it with request code 8.
				when(data.urlType) {
					"pdf", "view" -> {
						val intent = Intent(context, com.ralmetia.pdf.PdfViewerActivity::class.java)
						intent.putExtra("URL_EXTRA", data.url)
						intent.putExtra("URL_DIRECT", true)
						intent.putExtra("ALLOW_SHARE", true)
						intent.putExtra("ACCEPT_EXTRA", false)
						startActivityForResult(intent, actionRequestCode(actionOption))
					}
					// any other type is opened as an e-sign page
					else -> {
						val intent = Intent(requireContext(), EsignActivity::class.java)
						intent.putExtra("esign_url", data.url)
						intent.putExtra("title", assignment.label)
						startActivityForResult(intent, actionRequestCode(actionOption))
					}
				}
			} else {
				// The device is not allowed to sign, so only a non-cancellable notice is shown and
				// nothing is launched.
				val builder = AlertDialog.Builder(requireContext())
				builder.setTitle(ResourceIds.msg_invalid_device_esign_title)
				builder.setMessage(ResourceIds.msg_invalid_device_esign_body)
				builder.setPositiveButton(ResourceIds.ok, null)
				builder.setCancelable(false)
				builder.show()
			}
		} else {
			val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
			intent.putExtra("assignment", assignment)
			intent.putExtra("actionOption", actionOption)
			intent.putExtra("origin", 103)
			// The assignment and action are passed with origin 103, and the result arrives under
			// code 11 rather than the action's own code.
			startActivityForResult(intent, 11)
		}
	}

	private fun launchPdfViewer(actionOption: ActionOption, assignment: Assignment, data: AssignmentRedirectResponse) {
		if (!data.twoFactorNeeded) {
			val url = data.url
			val pdfIntent = Intent(requireContext(), com.ralmetia.pdf.PdfViewerActivity::class.java)
			pdfIntent.putExtra("URL_EXTRA", url)
			pdfIntent.putExtra("URL_DIRECT", true)
			// Only "accept" turns sharing off and sets acceptance on; "view" and "print" allow
			// sharing and use codes 5 and 7.
			if (actionOption.type == "accept") {
				pdfIntent.putExtra("ALLOW_SHARE", false)
				pdfIntent.putExtra("ACCEPT_EXTRA", true)

			} else {
				pdfIntent.putExtra("ALLOW_SHARE", true)
				pdfIntent.putExtra("ACCEPT_EXTRA", false)
			}
			val code = actionRequestCode(actionOption)
			startActivityForResult(pdfIntent, code)
		} else {
			val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)

			intent.putExtra("assignment", assignment)
			intent.putExtra("actionOption", actionOption)
			intent.putExtra("origin", 103)
			startActivityForResult(intent, 11)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentValvoRioMainBinding.inflate(layoutInflater, container, false)
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Skips the refresh while one is already showing, so resuming during a swipe refresh does
		// not start a second request.
		if (!binding.swipeContainer.isRefreshing)
			viewModel.refreshSelectedDraft()
		(requireActivity() as ValvoRioActivity).setScreenTitle(getString(ResourceIds.dpnav_title_main))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(requireActivity() as ValvoRioActivity).run {
			// The factory takes the activity, which styleDocumentItemView later relies on when
			// rendering.
			valvoRioViewHandler = ValvoRioViewFactory(this)
		}

		SwipeRefreshExt.applyColorScheme(binding.swipeContainer)
		binding.swipeContainer.setOnRefreshListener { refreshData() }

		// Observers are tied to the view lifecycle, so they stop when the view is destroyed and
		// are registered again on recreation.
		viewModel.loading.observe(viewLifecycleOwner, ::setLoadingIndicator)
		viewModel.selectedDraft.observe(viewLifecycleOwner, ::onAssignmentLoaded)
		viewModel.cardItems.observe(viewLifecycleOwner, ::onDocumentsLoaded)
	}

	private fun renderDocumentItems(items: MutableList<ValvoRioItem>) {
		// Views are cleared first, so an empty list leaves the container blank.
		binding.valvoRioList.removeAllViews()
		if (items.isNotEmpty()) {
			// Adds a trailing spacer to the caller's own list; for example [A, B] becomes [A, B,
			// Spacer(8.0)], and a later render of that same list adds none because it already ends
			// with a spacer.
			if (items.last() !is ValvoRioItem.SpacerItem) {
				items.add(ValvoRioItem.SpacerItem(8.0))
			}
			items.forEach { audItem ->
				val itemView = valvoRioViewHandler.createView(audItem)
				binding.valvoRioList.addView(itemView)
				val activity = requireActivity() as ValvoRioActivity
				// Card slider items keep the look the factory gave them; every other item is
				// styled by the activity.
				if (audItem !is ValvoRioItem.CardSliderItem) {
					activity.styleDocumentItemView(itemView, audItem)
				}
			}
		}
		// The error section copies the visibility of the activity's error view on every render,
		// including renders of an empty list.
		if (requireActivity().findViewById<View>(ResourceIds2.section_error).visibility == View.VISIBLE) {
			binding.sectionError.root.show()
		} else {
			binding.sectionError.root.hide()
		}
	}
}
