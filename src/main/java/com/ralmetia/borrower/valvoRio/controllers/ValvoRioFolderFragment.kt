/*
 * Shows one folder of document cards inside ValvoRioActivity and routes card actions to contact,
 * PDF viewer, e-sign, two-factor, scan and upload screens. The "folder_guid" argument picks the
 * data source: "not-sent" observes drafts and reloads through startScan, and any other value
 * observes cardItems and reloads through fetchDocuments. The activity-scoped view model's loading
 * flag drives the swipe spinner, and its submitFailed value sets whether cards and the refresh
 * button are clickable. For view, accept, print and esign, the assignment redirect is fetched
 * first, then either its URL is opened or the two-factor screen is launched.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.ui.binding.ValvoRioFolderBinding
import app.di.ScreenVisitor
import app.valvorio.ValvoRioViewFactory
import app.valvorio.ValvoRioViewModel
import javax.inject.Inject
import model.DocumentPortalItem
import app.ui4.LabeledProgressDialog
import app.loan3.AssignmentRepository
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.util.SwipeRefreshExt

/**
 * Fragments of this type must be hosted by ValvoRioActivity, because several methods cast
 * requireActivity() to it and would throw a ClassCastException under any other host.
 */
class ValvoRioFolderFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    companion object;

    /**
     * Built in onViewCreated rather than injected, and it must exist before renderItems runs
     * because every card view comes from it.
     */
    lateinit var valvoRioViewHandler: ValvoRioViewFactory
    @Inject lateinit var assignmentsProvider: AssignmentRepository

    /**
     * Scoped to the host activity, so fragments in the same activity share the same lists and
     * loading flags.
     */
    val viewModel by activityViewModels<ValvoRioViewModel>()
    private lateinit var binding: ValvoRioFolderBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ValvoRioFolderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here because it needs the host activity, which is only reliably available once
        // the fragment is attached.
        valvoRioViewHandler = ValvoRioViewFactory(requireActivity() as ValvoRioActivity)

        SwipeRefreshExt.applyColorScheme(binding.swipeContainer)
        binding.swipeContainer.setOnRefreshListener { reloadFolder() }

        viewModel.loading.observe(viewLifecycleOwner) { loading -> bindRefreshing(loading) }
        viewModel.submitFailed.observe(viewLifecycleOwner) { failed -> onLoadingChanged(failed) }

        // The same check is repeated in reloadFolder, so the observed list and the reload call
        // always match the same source.
        val folderGuid = arguments?.getString("folder_guid")
        if (folderGuid == "not-sent") {
            viewModel.drafts.observe(viewLifecycleOwner) { onFolderItemsLoaded(it.orEmpty()) }
        } else {
            viewModel.cardItems.observe(viewLifecycleOwner) { onFolderItemsLoadedWithCount(it) }
        }
    }

    private fun bindRefreshing(refreshing: Boolean) {
        binding.swipeContainer.isRefreshing = refreshing
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // The observed submitFailed value is passed straight through as the clickable flag, and a
        // null emission throws on the non-null assertion.
        setDocCardsClickable(loading!!)
    }

    override fun onResume() {
        super.onResume()

        // Skips the reload while a pull-to-refresh is already in flight, so resuming during a
        // refresh does not send a second request.
        if (!binding.swipeContainer.isRefreshing) {
            reloadFolder()
        }

        val activity = requireActivity() as ValvoRioActivity
        activity.setScreenTitle(arguments?.getString("folder_name") ?: "")
    }

    private fun onFolderItemsLoaded(valvoRioItems: List<DocumentPortalItem>) {
        val activity = requireActivity() as ValvoRioActivity
        // The suffix uses the list size rather than the draft count. For example, folder "Drafts"
        // with a nonzero draft count and 4 items gives "Drafts (4)", measured before renderItems
        // appends its spacer.
        val title = if (viewModel.getDraftCount() == 0) {
            arguments?.getString("folder_name") ?: ""
        } else {
            (arguments?.getString("folder_name") ?: "") + " (" + valvoRioItems.size + ")"
        }
        activity.setScreenTitle(title)
        // The cast lets renderItems append a spacer. An empty list never reaches that append,
        // because renderItems checks for emptiness first.
        renderItems(valvoRioItems as MutableList<DocumentPortalItem>)
    }

    private fun onFolderItemsLoadedWithCount(valvoRioItems: MutableList<DocumentPortalItem>) {
        val activity = requireActivity() as ValvoRioActivity
        val title = if (viewModel.getCardCount() == 0) {
            arguments?.getString("folder_name") ?: ""
        } else {
            (arguments?.getString("folder_name") ?: "") + " (" + valvoRioItems.size + ")"
        }
        activity.setScreenTitle(title)
        renderItems(valvoRioItems)
    }

    private fun renderItems(valvoRioItems: MutableList<DocumentPortalItem>) {
        // Each emission rebuilds the whole list, so old cards and their status observers' views
        // are discarded first.
        binding.valvoRioList.removeAllViews()
        if (!valvoRioItems.isEmpty()) {
            // Make sure the list ends with a spacer item
            if (valvoRioItems.last() !is DocumentPortalItem.SpacerItem) {
                // This appends to the caller's list itself, so the list held by the view model
                // keeps the spacer, and the next render sees it last and does not add another.
                valvoRioItems.add(DocumentPortalItem.SpacerItem(8.0))
            }
            for (item in valvoRioItems) {
                val view = valvoRioViewHandler.createView(item)
                binding.valvoRioList.addView(view)
                val activity = requireActivity() as ValvoRioActivity
                if (item !is DocumentPortalItem.TitleItem) {
                    // children.last() is the view just added above, so each non-title item is
                    // styled against its own view.
                    activity.styleDocumentItemView(binding.valvoRioList.children.last(), item)
                }

                if (item is DocumentPortalItem.Document) {
                    val docView = view as ValvoRioDocCard
                    // Tied to the view lifecycle, so status changes redraw this card only while
                    // the view exists, and observation stops when it is destroyed.
                    item.status.observe(viewLifecycleOwner, docView.cardObserver)
                }
            }
        }
    }

    /**
     * The forceReload flag is ignored, and every call reloads the current folder.
     */
    override fun reload(forceReload: Boolean) {
        reloadFolder()
    }

    override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
        // Action types that match no branch do nothing.
        when (actionOption.type) {
            "contact" -> {
                val intent = Intent(context, ContactPageActivity::class.java)
                intent.putExtra("CONTACT_ID", assignment.assignee?.contactID)
                startActivity(intent)
            }

            "view", "accept", "print" -> {
                // The subscription is handed to addDisposable. A failure goes to handleLoadError,
                // and success either opens the PDF or asks for two-factor authentication.
                val disposable = assignmentsProvider.observeAssignment(assignment).subscribe(
                    { response -> openDocumentOrTwoFactor(actionOption, assignment, response) },
                    { exception -> handleLoadError(exception) }
                )
                addDisposable(disposable)
            }

            "esign" -> {
                // Shown before the request and dismissed on both the success path (in
                // handleEsignResult) and the error path, so it never outlives the call.
                val loadingDialog = LabeledProgressDialog.factory.createWithResId(requireContext(), ResourceIds2.esignLoading)

                val disposable = assignmentsProvider.observeAssignment(assignment).subscribe(
                    { response -> handleEsignResult(loadingDialog, actionOption, assignment, response) },
                    { exception ->
                        loadingDialog.dismiss()
                        handleLoadError(exception)
                    }
                )
                addDisposable(disposable)
            }

            "scan", "scan_disclosure_doc" -> scanDoc(assignment)

            "upload", "upload_disclosure_doc" -> uploadDoc(assignment)
        }
    }

    fun reloadFolder() {
        val folderGuid = arguments?.getString("folder_guid")
        if (folderGuid == "not-sent") {
            viewModel.startScan()
        } else {
            viewModel.fetchDocuments(folderGuid)
        }
    }

    private fun handleEsignResult(
        dialog: LabeledProgressDialog,
        actionOption: ActionOption,
        assignment: Assignment,
        response: AssignmentRedirectResponse
    ) {
        dialog.dismiss()

        if (!response.twoFactorNeeded) {
            if (response.allowOnMobile) {
                // Any URL type other than "view" or "pdf" opens in EsignActivity. Those two open
                // in the PDF viewer with sharing allowed and accept off.
                if (response.urlType != "view" && response.urlType != "pdf") {
                    val intent = Intent(requireContext(), EsignActivity::class.java)
                    intent.putExtra("esign_url", response.url)
                    intent.putExtra("title", assignment.label)
                    startActivityForResult(intent, actionToRequestCode(actionOption))
                } else {
                    val intent = Intent(context, PdfViewerActivity::class.java)
                    intent.putExtra("URL_EXTRA", response.url)
                    intent.putExtra("URL_DIRECT", true)
                    intent.putExtra("ALLOW_SHARE", true)
                    intent.putExtra("ACCEPT_EXTRA", false)
                    startActivityForResult(intent, actionToRequestCode(actionOption))
                }
            } else {
                // When the document is not allowed on mobile, a non-cancelable dialog with only an
                // OK button is shown, and nothing is launched.
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(ResourceIds2.esignUnavailableTitle)
                builder.setMessage(ResourceIds2.esignUnavailableMessage)
                builder.setPositiveButton(ResourceIds2.ok, null)
                builder.setCancelable(false)
                builder.show()
            }
        } else {
            // The assignment and action go with the intent, so the two-factor screen can retry the
            // same action. The origin is 103 and the request code is 11.
            val twoFactorIntent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            twoFactorIntent.putExtra("assignment", assignment)
            twoFactorIntent.putExtra("actionOption", actionOption)
            twoFactorIntent.putExtra("origin", 103)
            startActivityForResult(twoFactorIntent, 11)
        }
    }

    private fun openDocumentOrTwoFactor(
        actionOption: ActionOption,
        assignment: Assignment,
        response: AssignmentRedirectResponse
    ) {
        // Unlike the esign path, allowOnMobile and urlType are not checked here, so any URL goes
        // to the PDF viewer.
        if (!response.twoFactorNeeded) {
            openPdfInViewer(actionOption, assignment, response.url)
        } else {
            val twoFactorIntent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            twoFactorIntent.putExtra("assignment", assignment)
            twoFactorIntent.putExtra("actionOption", actionOption)
            twoFactorIntent.putExtra("origin", 103)
            startActivityForResult(twoFactorIntent, 11)
        }
    }

    private fun openPdfInViewer(actionOption: ActionOption, assignment: Assignment, url: String) {
        val intent = Intent(requireContext(), PdfViewerActivity::class.java)
        intent.putExtra("URL_EXTRA", url)
        intent.putExtra("URL_DIRECT", true)
        // Accept mode turns sharing off and turns the accept flag on. View and print do the
        // opposite.
        if (actionOption.type == "accept") {
            intent.putExtra("ALLOW_SHARE", false)
            intent.putExtra("ACCEPT_EXTRA", true)
        } else {
            intent.putExtra("ALLOW_SHARE", true)
            intent.putExtra("ACCEPT_EXTRA", false)
        }
        startActivityForResult(intent, actionToRequestCode(actionOption))
    }

    fun setDocCardsClickable(clickable: Boolean) {
        // The refresh button lives in the activity layout. It is only changed when visible, and it
        // is dimmed to 0.25 alpha while disabled.
        val refreshButton = requireActivity().findViewById<ImageView>(ResourceIds.refreshButton)
        if (refreshButton.visibility == View.VISIBLE) {
            refreshButton.isClickable = clickable
            refreshButton.alpha = if (clickable) 1.0f else 0.25f
        }
        // Children that are not ValvoRioDocCard, such as titles and spacers, are skipped by the
        // safe cast.
        for (child in binding.valvoRioList.children) {
            (child as? ValvoRioDocCard)?.updateClickState(clickable)
        }
    }

    private fun actionToRequestCode(actionOption: ActionOption): Int {
        // Maps action types to the request codes used with startActivityForResult. For example,
        // "esign" gives 8 and "accept" gives 6, while "contact" or any unknown type gives -1.
        return when (actionOption.type) {
            "upload" -> 1
            "upload_disclosure_doc" -> 9
            "esign" -> 8
            "view" -> 5
            "print" -> 7
            "accept" -> 6
            "custom_form_request" -> 10
            else -> -1
        }
    }
}
