/*
 * Lists a loan's open requests (document requests, custom form requests and assignments) in a
 * RecyclerView and sends each tap to the matching screen or bottom sheet. Arguments packed by
 * newInstance are read in onCreate into the shared loanViewModel, onResume asks it to reload, and
 * its assignments LiveData feeds bindToData, which also works out a fallback folder for new
 * uploads. The three openDialog overloads, handed to the adapter, choose between acting at once
 * and showing a sheet, based on userPermissions. Assignment actions fetch a redirect from
 * assignmentsProvider and then open the PDF viewer, the e-sign screen or the two-factor prompt.
 */
package com.ralmetia.loans.client.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loan3.AssignmentRepository
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.nexus.settings.CustomStringsStore
import databinding.FragmentLoanRequestsBinding
import app.di.ScreenVisitor
import app.form.CustomFormRequest
import app.loans3.LoanType
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loan2.LoanRequest
import app.loan2.LoanDoc as LoanRequirement
import app.ui4.LabeledProgressDialog
import app.loans2.LoanRepository
import requests.CreditRequestAuthViewModel
import app.loans.ui.RequestListAdapter
import app.graphql.ResourceIds2
import app.util.getParcelableCompat
import app.util.hide
import app.util.lazy
import app.util.setValueSafe
import app.util.show
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet
import com.ralmetia.loans.client.activities.DocUploadActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import javax.inject.Inject

class LoanRequestsFragment : DocHandlerFragment(), CustomFormRequestBottomSheet.SheetListener, DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Packs optional arguments under string keys that onCreate and onViewCreated read back; a null
     * loanKey or forCurrentUser is left out of the bundle entirely, while headerText is stored
     * even when null.
     */
    companion object FACTORY {
        fun newInstance(
                loanKey: LoanKey? = null,
                forCurrentUser: Boolean? = null,
                nestedScroll: Boolean = false,
                forceReload: Boolean = false,
                showHeader: Boolean = false,
                headerText: String? = null
        ): LoanRequestsFragment {
            val f = LoanRequestsFragment()
            val b = Bundle()
            if (loanKey != null) {
                b.putParcelable("abstract_loan_id", loanKey)
            }

            b.putBoolean("force_loan_reload", forceReload)
            // Stored only when given, because onCreate checks containsKey before it overrides
            // assignedOnly, so leaving the argument out keeps the view model's current value.
            if (forCurrentUser != null) {
                b.putBoolean("FOR_CURRENT_USER_PARAM", forCurrentUser)
            }

            b.putBoolean("NESTED_SCROLL", nestedScroll)
            b.putBoolean("SHOW_HEADER", showHeader)
            b.putString("HEADER_TEXT", headerText)

            f.arguments = b
            return f
        }
    }

    /**
     * Supplies the AssignmentRedirectResponse that loadAcceptance and loadEsign act on, through
     * observeAssignment.
     */
    @Inject
    lateinit var assignmentsProvider: AssignmentRepository

    /**
     * Source of the default header title under the "requested_docs_term" key when no HEADER_TEXT
     * argument is present.
     */
    @Inject
    lateinit var cRes: CustomStringsStore

    @Inject
    lateinit var assignmentRepository: LoanRepository

    private lateinit var binding: FragmentLoanRequestsBinding

    /**
     * Set by loadEsign and dismissed when the redirect arrives, in handleLoadError, and in
     * onDestroy.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Copied from SHOW_HEADER in onCreate; onViewCreated uses it to decide both header visibility
     * and whether the progress indicator starts visible.
     */
    private var showHeader = false

    // Fallback folder when none is given
    private var fallbackFolder: LoanDocFolder? = null

    /**
     * Scoped to the host activity, so the dataLoaded flag that bindToData sets is seen by anything
     * else sharing that activity's ViewModel.
     */
    private val creditRequestAuthViewModel by activityViewModels<CreditRequestAuthViewModel>()

    /**
     * Built lazily because requireContext needs an attached fragment; the first access is in
     * onViewCreated, after onCreate has set currentLoanRequest. Each callback resolves to the
     * openDialog overload whose parameter type matches the tapped item.
     */
    val adapter by lazy {
        RequestListAdapter(requireContext(), loanViewModel.currentLoanRequest, ::openDialog, ::openDialog, ::openDialog)
    }

    /**
     * Serves as the error callback of both subscriptions, so a failed load also clears any
     * progress dialog left open by loadEsign.
     */
    override fun handleLoadError(appError: Throwable) {
        super.handleLoadError(appError)
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    // Custom form request selected
    override fun onFormSelected(req: CustomFormRequest) {
        // Start custom form request activity
        val ctx = context
        // With no attached context nothing is started and the selection is dropped.
        if (ctx != null) {
            val i = Intent(ctx, CustomFormRequestActivity::class.java)
            i.putExtra("REQUEST_GUID", req.guid)
            startActivityForResult(i, 4)
        }
    }

    override fun onLoanSelected(folder: LoanDocFolder) {
        // Hands the unwrapped requirement to viewDocument with false as its second argument.
        viewDocument(folder.unwrap2(), false)
    }

    override fun reloadAssignments(withLoading: Boolean) {
        loanViewModel.loadLoans(withLoading)
    }

    /**
     * Dispatches on the action type string; any type not listed here, such as
     * "custom_form_request", does nothing.
     */
    override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "esign" -> loadEsign(assignment, actionOption)
            "accept", "view", "print" -> loadAcceptance(assignment, actionOption)
            "scan", "scan_disclosure_doc" -> scanDoc(assignment)
            "upload", "upload_disclosure_doc" -> uploadDoc(assignment)
            "contact" -> {
                // Open contact bottom sheet
                if (userPermissions.isContactSheetEnabled() &&
                        assignment.assignee?.contactID?.contactType == ContactType.APP_USER) {
                    // Only app-user assignees get the sheet when it is enabled: a valid contact ID
                    // builds it from the ID, otherwise it is built from the assignee object; every
                    // other case opens ContactPageActivity, even when the contact ID is null.
                    if (ContactParser.isValid(assignment.assignee!!.contactID)) {
                        ContactBottomSheet.newInstanceFromId(assignment.assignee!!.contactID)
                                .show(
                                        this.childFragmentManager,
                                        "ContactBottomSheet"
                                )
                    } else {
                        ContactBottomSheet.newInstance(assignment.assignee!!)
                                .show(this.childFragmentManager, "ContactBottomSheet")
                    }
                } else {
                    val intent = Intent(this.context, ContactPageActivity::class.java)
                    intent.putExtra(
                            "CONTACT_ID",
                            assignment.assignee?.contactID
                    )
                    startActivity(intent)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A loan key from the arguments replaces currentLoanRequest; without one the view model
        // keeps whatever loan it already holds.
        arguments?.let {
            val loanId = it.getParcelableCompat("abstract_loan_id", LoanKey::class.java)
            if (loanId != null) {
                loanViewModel.currentLoanRequest = loanId
            }

            showHeader = it.getBoolean("SHOW_HEADER")
        }

        if (arguments?.containsKey("FOR_CURRENT_USER_PARAM") == true) {
            loanViewModel.assignedOnly = arguments?.getBoolean("FOR_CURRENT_USER_PARAM") ?: false
        }

        // The force_loan_reload flag is copied straight into isLoaded, and a missing argument or
        // bundle gives false.
        loanViewModel.isLoaded = arguments?.getBoolean("force_loan_reload", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoanRequestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the fragment.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refresh assignments
        loanViewModel.loadLoans()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL

        // With no item animator, replacing the whole list in bindToData redraws at once with no
        // change animations.
        binding.requestsRecycler.itemAnimator = null
        binding.requestsRecycler.layoutManager = layoutManager
        binding.requestsRecycler.adapter = adapter

        // NESTED_SCROLL turns off the recycler's own nested scrolling so the enclosing
        // nestedScrollView drives scrolling.
        if (arguments?.getBoolean("NESTED_SCROLL") == true
        ) {
            binding.requestsRecycler.isNestedScrollingEnabled = false
        }

        if (!showHeader) {
            binding.header.root.hide()
        } else {
            binding.header.root.show()
            // Title falls back from the HEADER_TEXT argument to the custom string; the subtitle is
            // observed only while the header is shown, and a null value shows the default subtitle
            // resource.
            binding.header.title.text = arguments?.getString("HEADER_TEXT") ?: cRes.getString("requested_docs_term")

            loanViewModel.headerText.observe(viewLifecycleOwner, Observer {
                binding.header.subtitle.text = it ?: getString(ResourceIds2.defaultHeaderSubtitle)
            })
        }

        // The progress indicator appears only with the header, and bindToData hides it once data
        // arrives.
        binding.requestedDocsProgress.setVisibility(if (showHeader) View.VISIBLE else View.GONE )
        binding.nestedScrollView.setVisibility(View.VISIBLE)

        // bindToData runs on each emission, including the current value as soon as observation
        // starts.
        loanViewModel.assignments.observe(viewLifecycleOwner, ::bindToData)
    }

    private fun bindToData(requests: List<LoanRequest>) {
        binding.requestedDocsProgress.hide()
        binding.placeholderView.hide()
        binding.nestedScrollView.show()

        // Example: doc requests whose folder ids are "w2" and "other_docs" make "other_docs" the
        // fallback, the first id containing "other". With no match, the fallback is a new folder
        // carrying the first doc request's loanAppID and loanID, both null when there are no doc
        // requests. With uploads disabled the previous fallback is kept.
        if (userPermissions.isDocUploadEnabled()) {
            val docRequests = requests.filterIsInstance(LoanRequest.DocRequest::class.java)
            // Prefer the "other" folder as fallback for new uploads
            fallbackFolder = docRequests.firstOrNull { request -> request.loanDocFolder.id.contains("other") }?.loanDocFolder
            if (fallbackFolder == null) {
                when (loanViewModel.currentLoanRequest?.loanType) {
                    LoanType.LOAN_APP -> {
                        val firstFolder = docRequests.firstOrNull()?.loanDocFolder
                        fallbackFolder = LoanDocFolder(loanAppID = firstFolder?.loanAppID, loanID = firstFolder?.loanID)
                    }
                    LoanType.LOAN -> {
                        val firstFolder = docRequests.firstOrNull()?.loanDocFolder
                        fallbackFolder = LoanDocFolder(loanAppID = firstFolder?.loanAppID, loanID = firstFolder?.loanID)
                    }
                    else -> {
                        val firstFolder = docRequests.firstOrNull()?.loanDocFolder
                        fallbackFolder = LoanDocFolder(loanAppID = firstFolder?.loanAppID, loanID = firstFolder?.loanID)
                    }
                }
            }
        }

        // After the new list is set, the view scrolls back to the first item and dataLoaded is
        // raised on the shared ViewModel.
        adapter.setRequests(requests)
        val layoutManager = binding.requestsRecycler.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(0, 0)
        creditRequestAuthViewModel.dataLoaded.setValueSafe(true)
    }

    /**
     * A null folder means an add-new tap. Traces: null with a fallback gives target=fallback and
     * addNewDoc=true; a non-null folder keeps target equal to folder; null with no fallback leaves
     * target null and addNewDoc false.
     */
    private fun openDialog(folder: LoanDocFolder?) {
        var target = folder
        val addNewDoc = folder == null && fallbackFolder != null
        if (addNewDoc) {
            target = fallbackFolder
        }

        // Recorded before any navigation; both become null when there is no target.
        loanViewModel.pendingName = target?.name
        loanViewModel.pendingDocGuid = target?.id

        // target differs from folder only in the add-new case; the sheet then gets the fallback's
        // requirement if that folder is wrapped, or null.
        if (userPermissions.isRequirementSheetEnabled() && target != folder) {
            var requirement: LoanRequirement? = null
            if (fallbackFolder != null && fallbackFolder!!.isWrapped) {
                requirement = fallbackFolder?.unwrap2()
            }

            LoanRequirementBottomSheet.newInstance(this.childFragmentManager, loanViewModel.currentLoanRequest, requirement)
        } else {
            // Same-folder taps, and add-new with no fallback, open the upload screen with its
            // arguments nested under "fragment_args"; the folder and loan extras are added only
            // when non-null.
            if (userPermissions.isDocUploadEnabled()) {
                val docOriginIntent = Intent(activity, DocUploadActivity::class.java)
                val fragmentArgs = Bundle()
                fragmentArgs.putBoolean("isAddNewDoc", addNewDoc)
                if (target != null) {
                    fragmentArgs.putParcelable("loan_doc_folder", target)
                }

                if (loanViewModel.currentLoanRequest != null) {
                    fragmentArgs.putParcelable("loan_id", loanViewModel.currentLoanRequest)
                }

                docOriginIntent.putExtra("fragment_args", fragmentArgs)
                startActivity(docOriginIntent)
            } else {
                LoanRequirementBottomSheet.newInstance(this.childFragmentManager, loanViewModel.currentLoanRequest, target?.unwrap2())
            }
        }
    }

    /**
     * A form is opened directly only when it is fully accepted, not yet completed, and direct
     * actions are permitted; otherwise the sheet lets the user choose.
     */
    private fun openDialog(req: CustomFormRequest) {
        if (req.isFullyAccepted() &&
                !req.completed &&
                userPermissions.isDirectActionEnabled()
        ) {
            onFormSelected(req)
        } else {
            CustomFormRequestBottomSheet.newInstance(this.childFragmentManager, loanViewModel.currentLoanRequest, req)
        }
    }

    private fun openDialog(assignment: Assignment) {
        // Stored before either route, so the action handler or the sheet can read the selected
        // assignment.
        loanViewModel.selectedAssignment = assignment

        // A single action runs directly
        if (assignment.actionOptions.size == 1 && userPermissions.isDirectActionEnabled()) {
            onActionSelected(assignment, assignment.actionOptions.first())
        } else {
            DisclosureAssignmentBottomSheet.newInstance(this.childFragmentManager, loanViewModel.currentLoanRequest, assignment)
        }
    }

    /**
     * Maps action types to activity request codes; for example "print" gives 7, and types not
     * listed, such as "scan", give -1.
     */
    private fun requestCodeFor(actionOption: ActionOption): Int {
        return when (actionOption.type) {
            "accept" -> 6
            "custom_form_request" -> 10
            "upload" -> 1
            "view" -> 5
            "esign" -> 8
            "print" -> 7
            "upload_disclosure_doc" -> 9
            else -> -1
        }
    }

    // Opens the document in the PDF viewer, or asks for two-factor auth first
    private fun loadAcceptance(assignment: Assignment, actionOption: ActionOption) {
        // A redirect needing two-factor opens TwoFactorAuthDialog carrying the assignment and
        // option; otherwise the URL opens in the PDF viewer, where "accept" disables sharing and
        // sets the accept flag, while "view" and "print" allow sharing.
        val disposable = assignmentsProvider.observeAssignment(assignment).subscribe(
            { redirect: AssignmentRedirectResponse ->
                if (!redirect.twoFactorNeeded) {
                    val url = redirect.url
                    val intent = Intent(this@LoanRequestsFragment.requireContext(), PdfViewerActivity::class.java)
                    intent.putExtra("URL_EXTRA", url)
                    intent.putExtra("URL_DIRECT", true)
                    if (actionOption.type == "accept") {
                        intent.putExtra("ALLOW_SHARE", false)
                        intent.putExtra("ACCEPT_EXTRA", true)
                    } else {
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                    }
                    this@LoanRequestsFragment.startActivityForResult(intent, this@LoanRequestsFragment.requestCodeFor(actionOption))
                } else {
                    val intent = Intent(this@LoanRequestsFragment.requireContext(), TwoFactorAuthDialog::class.java)
                    intent.putExtra("assignment", assignment)
                    intent.putExtra("actionOption", actionOption)
                    intent.putExtra("origin", 100)
                    startActivityForResult(intent, 11)
                }
            },
            ::handleLoadError
        )
        addDisposable(disposable)
    }

    private fun loadEsign(assignment: Assignment, actionOption: ActionOption) {
        loadingDialog = LabeledProgressDialog.factory.createWithResId(requireContext(), ResourceIds2.loadingMessage)
        // When a redirect arrives, the loading dialog is dismissed before any branch runs.
        val disposable = assignmentsProvider.observeAssignment(assignment).subscribe(
            { redirect: AssignmentRedirectResponse ->
                loadingDialog?.dismiss()
                if (!redirect.twoFactorNeeded) {
                    if (redirect.allowOnMobile) {
                        // A "view" or "pdf" url type opens the shareable PDF viewer; any other
                        // type goes to EsignActivity with the URL and the assignment label as
                        // title.
                        val isPdf = "view" == redirect.urlType || "pdf" == redirect.urlType
                        if (isPdf) {
                            val url = redirect.url
                            val intent = Intent(this@LoanRequestsFragment.context, PdfViewerActivity::class.java)
                            intent.putExtra("URL_EXTRA", url)
                            intent.putExtra("URL_DIRECT", true)
                            intent.putExtra("ALLOW_SHARE", true)
                            intent.putExtra("ACCEPT_EXTRA", false)
                            this@LoanRequestsFragment.startActivityForResult(intent, this@LoanRequestsFragment.requestCodeFor(actionOption))
                        } else {
                            val intent = Intent(this@LoanRequestsFragment.requireContext(), EsignActivity::class.java)
                            intent.putExtra("esign_url", redirect.url)
                            intent.putExtra("title", assignment.label)
                            this@LoanRequestsFragment.startActivityForResult(intent, this@LoanRequestsFragment.requestCodeFor(actionOption))
                        }
                    } else {
                        // When signing is not allowed on mobile, a non-cancelable alert with a
                        // single OK button is shown instead of starting anything.
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(ResourceIds2.esignUnavailableTitle)
                        builder.setMessage(ResourceIds2.esignUnavailableMessage)
                        builder.setPositiveButton(ResourceIds2.okLabel, null)
                        builder.setCancelable(false)
                        builder.show()
                    }
                } else {
                    val intent = Intent(this@LoanRequestsFragment.requireContext(), TwoFactorAuthDialog::class.java)
                    intent.putExtra("assignment", assignment)
                    intent.putExtra("actionOption", actionOption)
                    intent.putExtra("origin", 100)
                    startActivityForResult(intent, 11)
                }
            },
            ::handleLoadError
        )
        addDisposable(disposable)
    }
}
