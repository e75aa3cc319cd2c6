package com.ralmetia.loans.client.fragments

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ScreenVisitor
import app.graphql.ResourceIds2
import app.loan2.LoanDetailItem
import app.loan2.LoanDoc
import app.loan3.AssignmentRepository
import app.loan3.ImageLoaderHelper
import app.loans.ui.ItemListAdapter
import app.loans.ui.LoanRequestViewModel
import app.nexus.settings.ProfileRepository
import res.R
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.scanner.controllers.DocTypeChooser

/**
 * The page of NewMyLoanActivity ("My Loan"): the detail rows of a loan, of a loan application or
 * of one document folder, loaded by LoanRequestViewModel and shown by ItemListAdapter. The
 * activity swaps one in for each level (factory.create) and hands document changes to the top
 * one.
 */
class NewLoanDetailsFragment : DocHandlerFragment() {
    lateinit var app: Application
    lateinit var assignmentsProvider: AssignmentRepository
    lateinit var imageUtils: ImageLoaderHelper
    lateinit var loProfileProvider: ProfileRepository

    private val viewModel: LoanRequestViewModel by viewModels()
    private lateinit var adapter: ItemListAdapter

    /** The kind of page that a document was sent from; NewMyLoanActivity goes back once it is set. */
    var sourceType: String? = null

    /** The name of the borrower whose loan this is, once loaded. */
    val borrowerName: String?
        get() = viewModel.currentName.value

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows call back into NewMyLoanActivity, so they are built on the activity's context.
        adapter = ItemListAdapter(requireActivity(), false)
        (view as RecyclerView).adapter = adapter
        val args = requireArguments()
        viewModel.borrowerId = args.getString(ARG_APP_USER_GUID)
        viewModel.loanAppId = args.getString(ARG_LOAN_GUID)
        viewModel.loanRequestId = args.getString(ARG_LOAN_APP_GUID)
        viewModel.customerId = args.getString(ARG_FOLDER_ID)
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
        viewModel.saved.observe(viewLifecycleOwner) { saved ->
            if (saved == true) requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        viewModel.currentName.observe(viewLifecycleOwner) { (activity as? NewMyLoanActivity)?.setTitle(it, isFolder = true) }
        load()
    }

    /** A folder's page is titled with the folder (its new name once renamed), where a loan officer's menu removes or renames it; the loan's page has the screen's title. */
    override fun onResume() {
        super.onResume()
        val myLoan = activity as? NewMyLoanActivity ?: return
        val folderName = viewModel.currentName.value ?: requireArguments().getString(ARG_FOLDER_NAME)
        if (requireArguments().getString(ARG_FOLDER_ID) != null) myLoan.setTitle(folderName.orEmpty(), isFolder = true)
        else myLoan.setTitle(getString(if (myLoan.intent.getBooleanExtra("requestedDocs", false)) ResourceIds2.requestedDocuments else ResourceIds2.myLoan))
    }

    /** A folder shows its documents, the requested documents their list, anything else the loan's details. */
    private fun load() {
        val args = requireArguments()
        when {
            args.getString(ARG_FOLDER_ID) != null -> viewModel.refreshLoanApp()
            args.getBoolean(ARG_SHOW_REQUESTED_DOCS) || args.getBoolean(ARG_SHOW_PENDING_DOCS) -> viewModel.cancelLoan()
            else -> viewModel.loadLoanDetails()
        }
    }

    /** A document was sent: the page is loaded again, so its row shows the new state. */
    override fun markDone(doc: LoanDoc) {
        load()
    }

    fun removeDocument(id: String) {
        viewModel.removeItem(id)
    }

    /** Rows that an upload added go below the row of [id]. */
    fun uploadDocuments(id: String, list: List<Any>) {
        viewModel.insertAfter(id, list.filterIsInstance<LoanDetailItem>())
    }

    /** Asks first, as DocUploadFragment asks it; confirmed, deletes the folder shown, and the page closes once the delete went through. */
    fun confirmDeleteLoanDocs() {
        ConfirmationDialog.show(childFragmentManager, R.string.confirm_doc_delete_title, confirmRes = R.string.delete) {
            viewModel.deleteLoanRequest()
        }
    }

    /** The loan officer's other menu item renames the folder shown, asked as DocUploadFragment asks it (a blank name refused). */
    fun handleLoanDetailsAction() {
        val name = viewModel.currentName.value ?: requireArguments().getString(ARG_FOLDER_NAME).orEmpty()
        DocTypeChooser.chooseWithFolder(childFragmentManager, name, true) { newName, _, _ -> viewModel.updateName(newName) }
    }

    object factory {
        fun create(
            appUserGuid: String?,
            loanGuid: String?,
            loanAppGuid: String? = null,
            folderId: String? = null,
            folderName: String? = null,
            showPendingDocs: Boolean = false,
            showAssignments: Boolean = false,
            showRequestedDocs: Boolean = false,
            showFolder: Boolean = false,
        ): NewLoanDetailsFragment = NewLoanDetailsFragment().apply {
            arguments = bundleOf(
                ARG_APP_USER_GUID to appUserGuid,
                ARG_LOAN_GUID to loanGuid,
                ARG_LOAN_APP_GUID to loanAppGuid,
                ARG_FOLDER_ID to folderId,
                ARG_FOLDER_NAME to folderName,
                ARG_SHOW_PENDING_DOCS to showPendingDocs,
                ARG_SHOW_ASSIGNMENTS to showAssignments,
                ARG_SHOW_REQUESTED_DOCS to showRequestedDocs,
                ARG_SHOW_FOLDER to showFolder,
            )
        }
    }

    private companion object {
        const val ARG_APP_USER_GUID = "AppUserGuid"
        const val ARG_LOAN_GUID = "loanGuid"
        const val ARG_LOAN_APP_GUID = "loanAppGuid"
        const val ARG_FOLDER_ID = "folder_guid"
        const val ARG_FOLDER_NAME = "folder_name"
        const val ARG_SHOW_PENDING_DOCS = "showPendingDocs"
        const val ARG_SHOW_ASSIGNMENTS = "showAssignments"
        const val ARG_SHOW_REQUESTED_DOCS = "requestedDocs"
        const val ARG_SHOW_FOLDER = "showFolder"
    }
}
