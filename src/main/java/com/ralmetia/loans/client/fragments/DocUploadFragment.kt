/*
 * Shows one loan document folder, with its status, its documents and floating buttons for taking a
 * picture, sending a file or requesting an upload. On view creation it reads the folder, loan key
 * and add-new flag from the arguments, points the shared view model at the loan, and observes its
 * assignments, loading state and cancel and rename flags. Each batch of assignments goes to
 * bindToData, which picks the matching DocRequest folder; updateActivityState and updateViews then
 * rebuild the host menu, buttons and list from it. A non-cancellable progress dialog covers
 * loading, and a saved "show_progress" flag restores it after recreation.
 */
package com.ralmetia.loans.client.fragments

import app.loan3.LoanRepository
import app.ui.binding.FabBinding
import app.ui.binding.RefreshableListBinding2
import app.graphql.IconIds
import app.graphql.LayoutIds
import res.R
import app.graphql.ResourceIds
import app.loan2.AssignmentStatus
import app.loan2.LoanDoc
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loan2.LoanRequest
import app.common.theme.StringIds
import app.loans3.LoanType
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.util.capitalizeFirst
import util.featureDisabledMessage
import app.util.getParcelableCompat
import app.util.hide
import app.util.isFeatureEnabled
import app.util.show
import app.util.showLongToast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.activities.DocUploadActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import kotlin.math.roundToInt

class DocUploadFragment : DocHandlerFragment() {
    lateinit var viewModelFactory: LoanRepository

    /**
     * When true, the folder title, status and document list are skipped, an upload-request button
     * may be added, and logged event names use the add_new variants.
     */
    private var addNewDoc = false
    private var docFolder: LoanDocFolder? = null
    /**
     * Holds the guid the folder had at view creation; bindToData matches incoming assignments
     * against it even after docFolder has been replaced.
     */
    private var docType: String? = null
    private lateinit var binding: RefreshableListBinding2
    private var progressDialog: LabeledProgressDialog? = null
    private var loanId: LoanKey? = null
    private var hasDocTarget = false
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshableListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only a flag is saved, not the dialog itself; onViewCreated opens a new dialog when it finds
     * the flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (progressDialog != null) {
            outState.putBoolean("show_progress", true)
        }
        super.onSaveInstanceState(outState)
    }
    
    override fun onStart() {
        super.onStart()

        updateActivityState()

        // The flag on the shared view model is cleared before reloading, so each time it is set
        // causes one forced reload.
        if (loanViewModel.isRefreshing) {
            loanViewModel.isRefreshing = false
            reload(true)
        }
    }

    override fun onStop() {
        super.onStop()

        // Resets the host menu with no popup handler; the cast throws if the host is not a
        // DocUploadActivity.
        this.let {
            (activity as DocUploadActivity).setupMenu()
        }
    }

    private fun showConfirmationDialog() {
        ConfirmationDialog.show(
            childFragmentManager,
            R.string.confirm_doc_delete_title,
            confirmRes = R.string.delete
        ) {
            // If the fragment was detached before the user confirmed, nothing is deleted.
            val ctx = context ?: return@show

            if (!ctx.isFeatureEnabled()) {
                ctx.showLongToast(ctx.featureDisabledMessage)
                return@show
            }
            loanViewModel.deleteDocumentFolder(docFolder?.guid ?: "")
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opened before the arguments are read; it closes when loadingState reports false or when
        // bindToData runs.
        showProgress()

        docFolder = arguments?.let { getParcelableCompat(it, "loan_doc_folder", LoanDocFolder::class.java) }
        docType = docFolder?.guid
        loanId = arguments?.let { getParcelableCompat(it, "loan_id", LoanKey::class.java) }
        // Both null arguments and a missing key give false.
        addNewDoc = arguments?.getBoolean("isAddNewDoc") == true

        binding.pullRefresh.setOnRefreshListener { reload(true) }

        loanViewModel.currentLoanRequest = loanId

        // Every emitted list of assignments is rebound through bindToData.
        loanViewModel.assignments.observe(viewLifecycleOwner, ::bindToData)
        loanViewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.pullRefresh.isRefreshing = loading
            if (!loading) {
                hideProgress()
            }
        }
        updateViews()

        // Any emission closes the host activity, whatever value it carries.
        loanViewModel.cancelledFlag.observe(viewLifecycleOwner) { activity?.finish() }

        // After a rename the data is force-reloaded, so the folder is rebound under its new name.
        loanViewModel.renamedFlag.observe(viewLifecycleOwner) { reload(true) }

        // True when a loan key was passed; without one, a non-blank loan app guid on the folder or
        // a selected loan on the view model is needed.
        hasDocTarget = if (loanId == null) {
            val hasLoanApp = !docFolder?.loanAppID?.guid.isNullOrBlank()
            hasLoanApp || loanViewModel.selectedLoanValue != null
        } else {
            true
        }

        updateActivityState()

        // showProgress dismisses the dialog opened above before showing this one, so only one
        // dialog stays on screen.
        if (savedInstanceState != null && savedInstanceState.getBoolean("show_progress", false)) {
            showProgress()
        }
    }

    private fun isUploadAllowed(): Boolean {
        return userPermissions.canManageDocs()
    }

    private fun hasScannerPermission(): Boolean =
        userPermissions.hasPermission("user_has_scanner")

    private fun updateViews() {
        // Called after every data binding, so the buttons are cleared first; otherwise they would
        // pile up on each reload.
        binding.emptyLayout.removeAllViews()
        if (!addNewDoc) {
            docFolder?.let { folder ->
                binding.subtitleText.text = folder.name
                // Joins status and reason through the status_with_reason string when a message is
                // present, else shows the status alone.
                binding.titleText.text = if (!folder.status_message.isBlank()) {
                    getString(
                        R.string.status_with_reason,
                        folder.status_string,
                        folder.status_message
                    )
                } else {
                    folder.status_string
                }
            }
        }

        // Without scanner permission no buttons are added at all.
        if (hasScannerPermission()) {
            if (docFolder == null) {
                // With no folder given, a new one is keyed to the loan or to the loan application
                // by loan type; it stays null when loanId is null or of another type.
                docFolder = when (loanId?.loanType) {
                    LoanType.LOAN -> LoanDocFolder(loanID = loanId)
                    LoanType.LOAN_APP -> LoanDocFolder(loanAppID = loanId)
                    else -> null
                }
            }

            addActionButton(IconIds.ic_camera, R.string.take_picture) { onTakePicture() }
            addActionButton(IconIds.ic_file, R.string.send_file) { onSendFile() }
            if (addNewDoc && isUploadAllowed()) {
                addActionButton(IconIds.ic_upload, R.string.request_upload) { onSubmitRequest() }
            }
        }

        if (!addNewDoc) {
            val recyclerView = binding.itemsList

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)

            // A null folder gives an empty list.
            recyclerView.adapter = DocUploadAdapter(docFolder?.loanDocs ?: emptyList())
        }
    }

    private fun addActionButton(icon: Int, text: Int, onClick: () -> Unit) {
        val fab = FabBinding.inflate(layoutInflater).apply {
            fab.setImageResource(icon)
            fab.setColorFilter(ContextCompat.getColor(requireContext(), StringIds.fab_tint))
            fab.setOnClickListener { onClick() }
            caption.setText(text)
        }

        binding.emptyLayout.addView(fab.root, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Ten density-independent pixels, rounded: at density 2.0 this is 20 px, and at 2.625
            // it is 26.25, rounded to 26.
            val margin = (10 * resources.displayMetrics.density).roundToInt()
            leftMargin = margin
            topMargin = margin
            rightMargin = margin
            bottomMargin = margin
        })
    }

    private fun onSubmitRequest() {
        chooseDocTypeForFolder(docFolder)
    }

    private fun onTakePicture() {
        // Checked in order: add-new first, then a guid starting with "other" in any case, else the
        // default. The same string is passed to scanDoc and logged as the event.
        val docType = when {
            addNewDoc -> "DOCS_add_new_take_picture"
            docFolder?.guid?.startsWith("other", true) == true -> "DOCS_other_take_picture"
            else -> "DOCS_take_picture"
        }

        scanDoc(docFolder, docType, null)
        logUtils.logEvent(docType)
    }


    private fun onSendFile() {
        val docType = when {
            addNewDoc -> "DOCS_add_new_send_file"
            docFolder?.guid?.startsWith("other", true) == true -> "DOCS_other_send_file"
            else -> "DOCS_send_file"
        }

        uploadDoc(docFolder, docType, null)
        logUtils.logEvent(docType)
    }

    private fun updateActivityState() {
        // Logs an error and leaves the host menu unchanged.
        if (docFolder == null) {
            logUtils.logError(Throwable("Loan doc folder is null"))
            return
        }

        // A null guid makes contains yield null, which is not false, so the plain menu is used.
        // Unlike the startsWith check in onTakePicture, this check is case-sensitive.
        if (userPermissions.canManageDocs() && docFolder?.guid?.contains("other") == false) {
            (activity as DocUploadActivity).setupMenu { showPopupMenu(it) }
        } else {
            (activity as DocUploadActivity).setupMenu()
        }
    }

    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)

        // Item 13 deletes the folder, item 14 changes its document type
        popupMenu.menu.add(0, 13, 0, getString(R.string.delete))
        popupMenu.menu.add(0, 14, 0, getString(R.string.categorize))

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                13 -> showConfirmationDialog()
                14 -> showDocTypeChooser()
            }
            true
        }

        popupMenu.show()
    }

    private fun showDocTypeChooser() {
        // Only the chosen name is used; folder and docFilter from the chooser are ignored. The
        // rename later triggers renamedFlag and a reload.
        DocTypeChooser.chooseWithFolder(childFragmentManager, docFolder?.name ?: "", true) { name, folder, docFilter ->
            loanViewModel.renameDocumentFolder(docFolder?.guid ?: "", name)
        }
    }

    private fun showProgress() {
        // Dismisses any earlier dialog before replacing the reference, so no dialog is left showing
        // without a reference.
        progressDialog?.dismiss()
        val dialog = LabeledProgressDialog(
            requireContext(),
            R.string.processing
        )
        progressDialog = dialog
        dialog.show()
        // The user cannot dismiss it; only showProgress and hideProgress remove it.
        dialog.setCancelable(false)
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun reload(forceReload: Boolean) {
        // The spinner is shown at once; the loadingState observer or bindToData turns it off.
        binding.pullRefresh.isRefreshing = true
        loanViewModel.loadLoans(forceReload)
    }

    private fun bindToData(assignments: List<LoanRequest>) {
        binding.pullRefresh.isRefreshing = false
        hideProgress()

        // Matched against docType, the guid taken at view creation, not the current docFolder
        // guid.
        var loanDocFolder =
            assignments.firstOrNull { it is LoanRequest.DocRequest && it.loanDocFolder.guid == docType }

        if (loanDocFolder == null) {
            // Fall back to an "other" folder
            loanDocFolder = assignments.firstOrNull {
                it is LoanRequest.DocRequest && it.loanDocFolder.guid?.contains("other") == true
            }
        }

        // If neither search finds a DocRequest, docFolder keeps its previous value.
        if (loanDocFolder is LoanRequest.DocRequest) {
            docFolder = loanDocFolder.loanDocFolder
        }

        updateActivityState()
        updateViews()
    }

    inner class DocUploadAdapter(private val items: List<LoanDoc>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val doc = items[position]
            val itemView = holder.itemView

            itemView.findViewById<TextView>(ResourceIds.doc_name).text = doc.name
            // Shows the status key with its first letter capitalised.
            itemView.findViewById<TextView>(ResourceIds.doc_status).text = doc.status.key.capitalizeFirst()

            val viewAction = itemView.findViewById<ImageView>(ResourceIds.view_action)
            // The view icon appears for rejected documents, or for viewable ones that have a
            // non-blank image URL.
            val showAction = (doc.status == AssignmentStatus.REJECTED) || (doc.can_view && !doc.image_url.isNullOrBlank())

            if (showAction) {
                show(viewAction)
                // Recycled item views keep old listeners, so the else branch clears them; a tap
                // passes the document at the bound position to cancelUpload.
                itemView.setOnClickListener { cancelUpload(items[position]) }
            } else {
                hide(viewAction)
                itemView.setOnClickListener(null)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(LayoutIds.doc_upload_item, parent, false)
            // A bare holder is enough because onBindViewHolder looks up its views with
            // findViewById each time.
            return object : RecyclerView.ViewHolder(view) {}
        }
    }

    companion object {
        /**
         * onViewCreated reads "loan_doc_folder", "loan_id" and "isAddNewDoc" from these arguments.
         */
        fun newInstance(args: Bundle): DocUploadFragment {
            val fragment = DocUploadFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
