/*
 * Renders a mixed list of loan requests (document folders, forms, disclosures, a footer button and
 * dividers), with one holder class for each kind. getItemViewType maps each request subtype to a
 * constant. onCreateViewHolder inflates the layout for that constant and builds the holder.
 * onBindViewHolder then casts the request at that position to the subtype its holder expects.
 * Permissions come from the injected UserPermissions and are read when a document holder is
 * created. setRequests diffs the new list against the current one and dispatches the changes.
 */
package app.loans.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceProvider
import app.bridge2.MenuDiffCallback
import app.form.CustomFormRequest
import app.graphql.AppStrings
import app.graphql.LayoutIds
import app.loans3.LoanType
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.UserPermissions
import app.ui.binding.RequestItemBinding
import app.ui.binding.SingleTextBinding2
import app.util.hide
import app.util.isPresent
import app.util.makeInvisible
import app.util.StringHelpers.resolveResourceStringFromView
import app.util.show
import com.ralmetia.GlobalApplication
import app.loan2.LoanRequest as AbstractRequest
import app.loan2.Assignment
import app.loan2.AssignmentStatus
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import javax.inject.Inject

/**
 * onRetry has two uses: document rows pass their folder to it, and the footer button passes null.
 */
class RequestListAdapter(
    context: Context,
    private val loan: LoanKey?,
    private val onRetry: ((LoanDocFolder?) -> Unit)?,
    private val onFormClick: ((CustomFormRequest) -> Unit)?,
    private val onDisclosureClick: ((Assignment) -> Unit)?
) : RecyclerView.Adapter<RequestListAdapter.RequestViewHolder>() {
    @Inject
    lateinit var config: CustomStringsStore

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var serviceProvider: ServiceProvider

    /**
     * Starts empty and is replaced only by setRequests, so the adapter shows nothing until that
     * first call.
     */
    private var requests: List<AbstractRequest> = emptyList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Needs the scanner permission, and either no loan or a loan of type LOAN. For example, a
     * LOAN_APP loan gives false even when the user has a scanner.
     */
    private val canScanLoanDocs: Boolean
        get() = hasScanner && (loan == null || loan.loanType == LoanType.LOAN)

    private val canViewMobileLoanDocs: Boolean
        get() = userPermissions.hasPermission("allowViewMobileLoanDocs")

    private val hasScanner: Boolean
        get() = userPermissions.hasPermission("user_has_scanner")

    /**
     * Passed to document holders as canEdit, which makes every document row clickable.
     */
    private val canManageLoans: Boolean
        get() = userPermissions.hasMultiLoanAndMultiDoc()

    /**
     * onBindViewHolder's when matches each of these subclasses by type.
     */
    sealed class RequestViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        class DocViewHolder(
            v: View,
            private val canScan: Boolean,
            private val canView: Boolean,
            private val canEdit: Boolean,
            private val onDocClick: ((LoanDocFolder?) -> Unit)?
        ) : RequestViewHolder(v) {
            /**
             * The clicked view is ignored; only the folder goes to onDocClick.
             */
            @Suppress("UNUSED_PARAMETER")
            private fun dispatchClick(docFolder: LoanDocFolder?, view: View?) {
                onDocClick?.invoke(docFolder)
            }

            fun bind(docRequest: AbstractRequest.DocRequest) {
                val binding = RequestItemBinding.bind(view)

                val docFolder = docRequest.loanDocFolder
                // A blank status_message leaves just status_string. Otherwise both are formatted
                // through docStatusWithMessage.
                binding.subtitleText.text = if (!docFolder.status_message.isBlank()) {
                    view.context.getString(
                        AppStrings.docStatusWithMessage,
                        docFolder.status_string, docFolder.status_message
                    )
                } else {
                    docFolder.status_string
                }

                // All icons are hidden and the chevron made invisible first, so a recycled row
                // starts clean before the status picks at most one icon.
                binding.pendingIcon.hide()
                binding.completeIcon.hide()
                binding.rejectedIcon.hide()
                binding.chevron.makeInvisible()
                binding.titleText.text = docFolder.name

                // COMPLETE, REJECTED, INCOMPLETE and PROCESSING each show one icon; any other
                // status shows no status icon.
                when (docFolder.status) {
                    AssignmentStatus.COMPLETE -> binding.completeIcon.setVisibility(View.VISIBLE)
                    AssignmentStatus.REJECTED -> binding.rejectedIcon.setVisibility(View.VISIBLE)
                    AssignmentStatus.INCOMPLETE, AssignmentStatus.PROCESSING -> binding.pendingIcon.setVisibility(View.VISIBLE)
                    else -> binding.rejectedIcon.setVisibility(View.INVISIBLE)
                }

                // A row is clickable if editing is allowed, if it is incomplete and scanning is
                // allowed, or if it is complete and viewing is allowed. For example, with canEdit
                // false, canScan true and canView false, a complete folder gets no chevron and its
                // listener is cleared.
                if (canEdit || (!docFolder.isComplete && canScan) || (docFolder.isComplete && canView)) {
                    binding.chevron.show()
                    view.setOnClickListener { v -> dispatchClick(docFolder, v) }
                } else {
                    view.setOnClickListener(null)
                }
            }
        }

        class FormViewHolder(
            v: View,
            private val onFormAction: ((CustomFormRequest) -> Unit)?
        ) : RequestViewHolder(v) {

            @Suppress("UNUSED_PARAMETER")
            private fun onFormPrimaryClick(req: CustomFormRequest, view: View) {
                onFormAction?.invoke(req)
            }

            @Suppress("UNUSED_PARAMETER")
            private fun onFormSecondaryClick(req: CustomFormRequest, view: View) {
                onFormAction?.invoke(req)
            }

            fun bind(formRequest: AbstractRequest.FormRequest) {
                val req = formRequest.customFormRequest
                // Every optional view and the listener are reset first, so the branches below only
                // turn things on.
                val binding = RequestItemBinding.bind(view)
                binding.subtitleText.hide()
                binding.detailText.hide()
                binding.pendingIcon.hide()
                binding.completeIcon.hide()
                binding.rejectedIcon.hide()
                binding.chevron.makeInvisible()
                binding.titleText.text = req.name
                view.setOnClickListener(null)

                // An unfinished form shows its status. A finished one shows the borrower label,
                // plus the coborrower label in detailText only when hasCoborrower is true.
                if (!req.completed) {
                    binding.subtitleText.show()
                    binding.subtitleText.text = req.status
                } else {
                    binding.subtitleText.show()
                    binding.subtitleText.text = req.borrowerLabelKey.resolveResourceStringFromView(view)

                    if (req.hasCoborrower) {
                        binding.detailText.show()
                        binding.detailText.text = req.coborrowerLabelKey.resolveResourceStringFromView(view)
                    }
                }

                // A fully accepted form gets the complete icon, and is clickable only when
                // completedLoanDoc is non-null. A completed form that is not fully accepted gets
                // the rejected icon and no click. An unfinished form gets the pending icon and is
                // always clickable, but shows the chevron only when allowChanges is true. Both
                // click paths pass the form to the same onFormAction.
                if (req.isFullyAccepted()) {
                    binding.completeIcon.visibility = View.VISIBLE
                    if (req.completedLoanDoc != null) {
                        binding.chevron.show()
                        view.setOnClickListener { v -> onFormPrimaryClick(req, v) }
                    }
                } else if (req.completed) {
                    binding.rejectedIcon.visibility = View.VISIBLE
                } else {
                    if (req.allowChanges) {
                        binding.chevron.show()
                    }
                    binding.pendingIcon.visibility = View.VISIBLE
                    view.setOnClickListener { v -> onFormSecondaryClick(req, v) }
                }
            }
        }

        // The listener is set once at creation; onBindViewHolder does nothing for this holder,
        // since the button carries no per-row data.
        class ButtonViewHolder(v: View, onClick: (() -> Unit)?) : RequestViewHolder(v) {
            init {
                view.setOnClickListener { onClick?.invoke() }
            }
        }

        class DisclosureViewHolder(
            v: View,
            private val onClick: ((Assignment) -> Unit)?
        ) : RequestViewHolder(v) {

            private fun dispatchClick(assignment: Assignment, view: View) {
                onClick?.invoke(assignment)
            }

            fun bind(request: AbstractRequest.DisclosureRequest) {
                val binding = RequestItemBinding.bind(view)
                val assignment = request.assignment

                binding.subtitleText.hide()
                binding.pendingIcon.hide()
                binding.completeIcon.hide()
                binding.rejectedIcon.hide()
                binding.chevron.makeInvisible()

                binding.titleText.text = assignment.label
                view.setOnClickListener(null)
                // A disclosure is tappable only when it has action options; otherwise the cleared
                // listener stays.
                if (assignment.actionOptions.isNotEmpty()) {
                    binding.chevron.show()
                    view.setOnClickListener { v -> dispatchClick(assignment, v) }
                }

                // isPresent decides whether each optional label is shown; a missing label hides
                // its view, so no text is left from a recycled row.
                if (isPresent(assignment.subLabel)) {
                    binding.subtitleText.text = assignment.subLabel
                    binding.subtitleText.show()
                } else {
                    binding.subtitleText.hide()
                }

                if (isPresent(assignment.typeLabel)) {
                    binding.detailText.text = assignment.typeLabel
                    binding.detailText.show()
                } else {
                    binding.detailText.hide()
                }

                // Disclosures have only two states here, so no rejected icon is ever shown for
                // them.
                if (assignment.completed) {
                    binding.completeIcon.visibility = View.VISIBLE
                } else {
                    binding.pendingIcon.visibility = View.VISIBLE
                }
            }
        }

        class DividerViewHolder(v: View) : RequestViewHolder(v) {
            fun bind(divider: AbstractRequest.RequestDivider) {
                val binding = SingleTextBinding2.bind(view)
                binding.label.text = divider.title
            }
        }
    }

    /**
     * Each cast relies on requests[i] being the subtype that getItemViewType reported for the same
     * position; if the list and view types disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RequestViewHolder, i: Int) {
        when (holder) {
            is RequestViewHolder.ButtonViewHolder -> {}
            is RequestViewHolder.DocViewHolder -> {
                val request = requests[i] as AbstractRequest.DocRequest
                holder.bind(request)
            }
            is RequestViewHolder.FormViewHolder -> {
                val request = requests[i] as AbstractRequest.FormRequest
                holder.bind(request)
            }
            is RequestViewHolder.DisclosureViewHolder -> {
                val request = requests[i] as AbstractRequest.DisclosureRequest
                holder.bind(request)
            }
            is RequestViewHolder.DividerViewHolder -> {
                val divider = requests[i] as AbstractRequest.RequestDivider
                holder.bind(divider)
            }
        }
    }

    fun setRequests(newRequests: List<AbstractRequest>) {
        // The diff is computed against the old list before the field is replaced. The field is
        // assigned before dispatchUpdatesTo, so the RecyclerView reads the new list when it
        // rebinds.
        val result = DiffUtil.calculateDiff(MenuDiffCallback(requests, newRequests))
        requests = newRequests
        result.dispatchUpdatesTo(this)
    }

    /**
     * FooterRequest rows become the retry button; every other subtype has its own layout constant.
     */
    override fun getItemViewType(i: Int): Int = when (requests[i]) {
        is AbstractRequest.DocRequest -> DOC_REQ_TYPE
        is AbstractRequest.FormRequest -> FORM_REQ_TYPE
        is AbstractRequest.DisclosureRequest -> DISCLOSURE_REQ_TYPE
        is AbstractRequest.FooterRequest -> BUTTON_REQ_TYPE
        is AbstractRequest.RequestDivider -> DIVIDER_TYPE
    }

    override fun getItemCount(): Int = requests.size

    private fun invokeRetry() {
        onRetry?.invoke(null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RequestViewHolder {
        return when (type) {
            BUTTON_REQ_TYPE -> {
                val view = inflater.inflate(LayoutIds.requestButtonItem, parent, false)
                // The footer button calls onRetry with no folder.
                RequestViewHolder.ButtonViewHolder(view) { invokeRetry() }
            }
            DOC_REQ_TYPE -> {
                val view = inflater.inflate(LayoutIds.requestItem, parent, false)
                RequestViewHolder.DocViewHolder(view, canScanLoanDocs, canViewMobileLoanDocs, canManageLoans, onRetry)
            }
            FORM_REQ_TYPE -> {
                val view = inflater.inflate(LayoutIds.requestItem, parent, false)
                RequestViewHolder.FormViewHolder(view, onFormClick)
            }
            DISCLOSURE_REQ_TYPE -> {
                val view = inflater.inflate(LayoutIds.requestItem, parent, false)
                RequestViewHolder.DisclosureViewHolder(view, onDisclosureClick)
            }
            DIVIDER_TYPE -> {
                val view = inflater.inflate(LayoutIds.requestDividerItem, parent, false)
                RequestViewHolder.DividerViewHolder(view)
            }
            else -> TODO("Must implement view type: $type")
        }
    }

    /**
     * These constants are only meaningful inside this adapter and must stay distinct, since
     * onCreateViewHolder switches on them.
     */
    companion object {
        private const val BUTTON_REQ_TYPE = 1
        private const val DOC_REQ_TYPE = 2
        private const val FORM_REQ_TYPE = 3
        private const val DISCLOSURE_REQ_TYPE = 4
        private const val DIVIDER_TYPE = 5
    }
}
