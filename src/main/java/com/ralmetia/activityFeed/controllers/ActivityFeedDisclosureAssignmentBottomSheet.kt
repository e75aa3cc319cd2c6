/*
 * A bottom sheet that shows one assignment and runs the action picked for it. showSheet stores the
 * assignment, and optionally an action option, as JSON strings in the arguments, and lazy
 * properties parse them back on first use. refresh fills a shared detail layout and binds each
 * known action type to a text view whose click calls performAction. When an action option was
 * passed in, onCreate runs it at once with no tap needed. Upload and scan results come back
 * through activity result launchers into saveScannedDocument; the other actions fetch the
 * assignment again, navigate through the host activity's NavController, or open a contact screen.
 */
package com.ralmetia.activityFeed.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.utils.ScannerUtils
import app.activityfeed.ui.ActivityFeedViewModel
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.contacts.profile.LoProfile
import app.di.ScreenVisitor
import app.documents.Document
import resources.R
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.LoanKey
import app.loan3.AssignmentRepository
import app.network2.JsonBodyUtils
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import app.ui.binding.DetailInfoBinding
import app.util.DateParser
import app.util.hide
import app.util.isPresent
import app.util.launchCatching
import app.util.show
import app.util.showShortToast
import androidx.navigation.NavController
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope on the IO dispatcher; the sheet's own work and the view model's
 * tryLaunch both dismiss it when they finish.
 */
class ActivityFeedDisclosureAssignmentBottomSheet : SNBottomSheet(), CoroutineScope {
    /**
     * All four are filled when inject calls appComponent.visit(this); touching one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var logUtils: StatsLogger
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var assignmentsProvider: AssignmentRepository
    @Inject lateinit var userPermissions: UserPermissions

    /**
     * Holds the host from onAttach until onDetach, so every later use goes through ?. and does
     * nothing once the sheet is detached.
     */
    private var activity: ActivityFeedActivity? = null

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others started in this
     * scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Scoped to the host activity, so the profile read in launchScanFragment is the activity's
     * shared state, not a copy owned by this sheet.
     */
    val viewModel by activityViewModels<ActivityFeedViewModel>()
    private lateinit var binding: DetailInfoBinding

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The sheet may only be hosted by ActivityFeedActivity; any other host makes this cast
        // throw.
        activity = context as ActivityFeedActivity
        activity?.setLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every navigation in this class goes through this NavController, and the asynchronous
        // actions skip navigating when it is null.
        resultListener = (context as ActivityFeedActivity).getNavActions()
        // Reading actionOption here also parses the assignment argument, because performAction
        // reads assignment.
        actionOption?.let { performAction(assignment, it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())

        // A null root is passed because the dialog, not a parent view group, owns the inflated
        // layout.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.v_detail_info, null)
        binding = DetailInfoBinding.bind(view)

        dialog.setContentView(view)
        dialog.show()

        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the loading state that the esign, accept, view and print paths turn on before
        // they dismiss the sheet.
        activity?.setLoading(false)
        activity = null
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the views each time the sheet resumes.
        refresh(false)
    }

    override fun refresh(forceReload: Boolean) {
        // refresh can be reached before onCreateDialog has bound the binding. Returning here avoids
        // touching the uninitialized lateinit binding.
        if (dialog == null) {
            return
        }

        // The detail layout is reused, so its views hold other data here: emailView shows the
        // label, phoneView the sub-label and addressView the type label; an empty sub-label, for
        // example, hides phoneView.
        binding.emailView.text = assignment.label
        if (assignment.subLabel.isPresent()) {
            binding.phoneView.text = assignment.subLabel
            show(binding.phoneView)
        } else {
            hide(binding.phoneView)
        }

        if (assignment.typeLabel.isPresent()) {
            binding.addressView.text = assignment.typeLabel
            show(binding.addressView)
        } else {
            hide(binding.addressView)
        }

        // Every action slot is hidden first so that only slots matched by the current action list
        // become visible.
        hide(binding.titleView)
        hide(binding.dateView)
        hide(binding.footerView)
        hide(binding.statusView)
        hide(binding.amountView)
        hide(binding.typeView)
        hide(binding.nameView)

        // nameView was hidden above and is shown again only to carry the formatted due date.
        if (assignment.dueDate.isPresent()) {
            show(binding.nameView)
            binding.nameView.text = getString(R.string.due_, DateParser.formatDate(assignment.dueDate))
        }

        // accept and esign both map to titleView, so when both are present the one later in the
        // list keeps the text and click listener; types not listed map to null and get no view.
        assignment.actionOptions.forEach { action ->
            val meta: TextView? = when (action.type) {
                "accept" -> binding.titleView
                "view" -> binding.dateView
                "esign" -> binding.titleView
                "print" -> binding.statusView
                "contact" -> binding.noteView
                "upload", "upload_disclosure_doc" -> binding.typeView
                "scan", "scan_disclosure_doc" -> binding.amountView
                else -> null
            }

            meta?.let {
                show(it)
                it.text = action.label
                // The listener captures this action; onActionClicked ignores the view and passes
                // the lazily parsed assignment to performAction.
                it.setOnClickListener { onActionClicked(action, it) }
            }
        }
    }

    private var navController: NavController? = null
    /**
     * A plain pass-through to navController, set once in onCreate.
     */
    var resultListener: NavController?
        set(value) {
            navController = value
        }
        get() {
            return navController
        }

    /**
     * Lazy, so parsing waits until arguments are set; showSheet always stores the "assignment"
     * key.
     */
    private val assignment: Assignment by lazy { readAssignment() }
    private val actionOption: ActionOption? by lazy { readActionOption() }

    private fun readAssignment(): Assignment {
        // The string parsed here is the JSON that showSheet wrote with
        // JsonBodyUtils.mapToJsonString.
        return Assignment.CREATOR.fromJson(JSONObject(arguments?.getString("assignment") ?: ""))
    }

    private fun readActionOption(): ActionOption? {
        // Returns null when showSheet was called without an action option, so onCreate then runs
        // nothing.
        return if (arguments?.containsKey("actionOption") == true) {
            ActionOption.CREATOR.jsonFactory(JSONObject(arguments?.getString("actionOption") ?: ""))
        } else {
            null
        }
    }

    /**
     * Both launchers are registered as property initializers, during fragment construction,
     * because the Activity Result API only accepts registration before the fragment is created.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // Receives the scanner's result after launchIntentSender starts it.
            handleDocumentPick(it)
        }

    /**
     * Receives the file picker result started by the upload actions.
     */
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleScanResult(it)
        }

    /**
     * Local scanner path, used when launchScanner calls onLocalFallback; the contact id is taken
     * from the shared profile when one is set, and the sheet dismisses itself right after.
     */
    private fun launchScanFragment(assignment: Assignment) {
        NewScanFragment.create(
            parentFragmentManager,
            assignment.label,
            (viewModel.profile.value as LoProfile?)?.contactId,
            assignmentId = assignment.guid
        )

        dismiss()
    }

    private fun launchIntentSender(sender: IntentSender) {
        intentSenderLauncher.launch(IntentSenderRequest.Builder(sender).build())
    }

    private fun handleScanResult(result: ActivityResult) {
        // A result without data, such as a cancelled picker, ends here without importing anything
        // or dismissing.
        val intent = result.data ?: return
        saveScannedDocument(intent, result.resultCode, assignment)
    }

    // The scanner hands back the produced PDF as a uri, which is imported like a picked file.
    private fun handleDocumentPick(result: ActivityResult) {
        // No scanning result or no PDF in it returns silently.
        val uri = GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.pdf?.uri ?: return
        saveScannedDocument(Intent().setData(uri), result.resultCode, assignment)
    }

    private fun saveScannedDocument(intent: Intent, requestCode: Int, assignment: Assignment) {
        // Runs on Main. Exceptions from importFromIntent are handled by the catch below, and then
        // the sheet is dismissed. The try covers importing, saving the document and navigating.
        launchCatching(Dispatchers.Main, {
            val scannerUtils = scannerUtils
            val requiredContext = requireContext()

            // The assignment guid and label are attached before import, so the imported document
            // carries them into the checklist screen.
            val doc = Document.create(null, assignmentId = assignment.guid)
                .also { it.assignmentId = assignment.guid; it.name = assignment.label }

            try {
                // await suspends this Main coroutine until the Rx import yields the document,
                // which is then written into a bundle for the checklist screen.
                val document = scannerUtils.importFromIntent(requiredContext, intent, requestCode, doc).await()
                val bundle = Bundle()
                document.saveToBundle(bundle)
                resultListener?.navigate(R.id.scanDocumentToCheckList, bundle)
            } catch (e: Exception) {
                // NotAPdfException and SecurityException each show their own toast; any other
                // exception is logged before a generic toast.
                when(e) {
                    is ScannerUtils.NotAPdfException-> context?.showShortToast(getString(R.string.v_file_not_matched_filter_type))
                    is SecurityException -> context?.showShortToast(getString(R.string.v_unable_to_process_file))
                    else -> {
                        logUtils.logException(e)
                        context?.showShortToast(getString(R.string.i_somethings_come_up_and_we_need_to_go_do))
                    }
                }
            }

            // Reached after a successful navigation and after any exception handled above.
            dismiss()
        }, ::reportError)
    }

    /**
     * Used as the failure callback handed to launchCatching in saveScannedDocument.
     */
    private fun reportError(e: Exception) {
        logUtils.logException(e)
    }

    private fun onActionClicked(actionOption: ActionOption, view: View) {
        performAction(assignment, actionOption)
    }

    /**
     * Dispatches on the action type string; a type not matched below does nothing and leaves the
     * sheet open.
     */
    fun performAction(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "upload", "upload_disclosure_doc" -> {
                // The event is logged before the picker opens, so it is counted even if the pick
                // is cancelled.
                logUtils.logEvent("SCAN_chose_send_file")
                documentLauncher.launch(scannerUtils.createFilePickerIntent())
            }

            "scan", "scan_disclosure_doc" -> {
                // Gets the host activity, a callback that starts the scanner's IntentSender
                // through intentSenderLauncher, and the local fallback.
                scannerUtils.launchScanner(
                    activity,
                    ::launchIntentSender,
                    onLocalFallback = { launchScanFragment(assignment) }
                )
            }

            "esign" -> {
                // Runs on IO through the view model and shows the host's loading state until the
                // sheet detaches.
                viewModel.tryLaunch(Dispatchers.IO) {
                    activity?.setLoading(true)
                    // awaitSingleOrNull gives null when the source completes without a value;
                    // nothing navigates then, but the sheet is still dismissed.
                    val result = assignmentsProvider.observeAssignment(assignment).awaitSingleOrNull()

                    if (result != null) {
                        if (resultListener != null) {
                            when {
                                // Order matters: an assignment that needs two-factor goes to the
                                // confirmation screen even when it is not allowed on mobile.
                                result.twoFactorNeeded -> {
                                    // Each navigation switches back to Main, since NavController
                                    // must be used on the main thread.
                                    withContext(Dispatchers.Main) {
                                        // The confirmation screen gets the same assignment and
                                        // action option, with origin 102 and the
                                        // from_activity_feed flag.
                                        resultListener?.navigate(
                                            R.id.openCobyoDisclosureConfirmFragment, bundleOf(
                                                "assignment" to assignment,
                                                "actionOption" to actionOption,
                                                "origin" to 102,
                                                "from_activity_feed" to true
                                            )
                                        )
                                    }
                                }

                                !result.allowOnMobile -> {
                                    withContext(Dispatchers.Main) {
                                        // Not cancelable, so only the OK button closes this
                                        // dialog.
                                        AlertDialog.Builder(requireContext())
                                            .setTitle(R.string.unable_to_connect)
                                            .setMessage(R.string.please_check_your_internet_connection)
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelable(false)
                                            .show()
                                    }
                                }

                                else -> {
                                    // For example, a urlType of "pdf" opens openLink with sharing
                                    // on and the accept extra off, while any other value, "sign"
                                    // say, opens openESignFragment with the assignment label as
                                    // its title.
                                    val intentAction = result.urlType
                                    // "view" and "pdf" redirects open as a shareable direct link.
                                    // Any other redirect opens the eSign screen, titled with
                                    // label.
                                    if (intentAction == "view" || intentAction == "pdf") {
                                        val url = result.url
                                        val bundle = Bundle()
                                        bundle.putString("URL_EXTRA", url)
                                        bundle.putBoolean("URL_DIRECT", true)
                                        bundle.putBoolean("ALLOW_SHARE", true)
                                        bundle.putBoolean("ACCEPT_EXTRA", false)

                                        withContext(Dispatchers.Main) {
                                            resultListener?.navigate(R.id.openLink, bundle)
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) {
                                            resultListener?.navigate(
                                                R.id.openESignFragment, bundleOf(
                                                    "esign_url" to result.url,
                                                    "title" to assignment.label
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached on every path of this block, including a null result or a missing
                    // NavController.
                    dismiss()
                }
            }

            "contact" -> {
                // Servicers looking at an assignee who is an app user get a contact sheet;
                // everyone else gets ContactPageActivity.
                if (userPermissions.isServicer &&
                    assignment.assignee?.contactID?.contactType == ContactType.APP_USER
                ) {
                    // The check above only passes when assignee is non-null, which keeps these !!
                    // calls from throwing.
                    val contactID = assignment.assignee!!.contactID
                    // A contact id that ContactParser accepts builds the sheet from the id;
                    // otherwise it is built from the whole assignee.
                    if (ContactParser.isValid(contactID)) {
                        ContactBottomSheet.newInstanceFromId(contactID)
                    } else {
                        ContactBottomSheet.newInstance(assignment.assignee!!)
                    }.show(parentFragmentManager, "ContactBottomSheet")

                    dismiss()
                }
                else Intent(activity, ContactPageActivity::class.java)
                    .also {
                        // The extra can be null when the assignee or its contact id is missing.
                        it.putExtra("CONTACT_ID", assignment.assignee?.contactID)
                    }
                    .also(::startActivity)
                    .also { dismiss() }

            }

            "accept", "view", "print" -> {
                // Same fetch as esign, but without the allowOnMobile check or the choice between
                // link and eSign screens.
                viewModel.tryLaunch(Dispatchers.IO) {
                    activity?.setLoading(true)
                    val result = assignmentsProvider.observeAssignment(assignment).awaitSingleOrNull()

                    if (result != null) {
                        if (resultListener != null) {
                            if (result.twoFactorNeeded) {
                                withContext(Dispatchers.Main) {
                                    resultListener?.navigate(
                                        R.id.openCobyoDisclosureConfirmFragment, bundleOf(
                                            "assignment" to assignment,
                                            "actionOption" to actionOption,
                                            "origin" to 102,
                                            "from_activity_feed" to true
                                        )
                                    )
                                }
                            } else {
                                val url = result.url

                                val bundle = Bundle()
                                bundle.putString("URL_EXTRA", url)
                                bundle.putBoolean("URL_DIRECT", true)

                                // For example, "accept" opens the link with sharing off and the
                                // accept extra on, while "view" and "print" turn sharing on and
                                // the accept extra off.
                                if (actionOption.type == "accept") {
                                    bundle.putBoolean("ALLOW_SHARE", false)
                                    bundle.putBoolean("ACCEPT_EXTRA", true)
                                } else {
                                    bundle.putBoolean("ALLOW_SHARE", true)
                                    bundle.putBoolean("ACCEPT_EXTRA", false)
                                }

                                withContext(Dispatchers.Main) {
                                    resultListener?.navigate(R.id.openLink, bundle)
                                }
                            }
                        }
                    }

                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Creates and shows the sheet; the returned instance has already been shown under the
         * "DisclosureAssignmentBottomSheet" tag.
         */
        fun showSheet(
            fm: FragmentManager,
            loanKey: LoanKey?,
            assignment: Assignment,
            actionOption: ActionOption? = null
        ): ActivityFeedDisclosureAssignmentBottomSheet {
            val dialog = ActivityFeedDisclosureAssignmentBottomSheet()

            dialog.arguments = Bundle().apply {
                putString("assignment", JsonBodyUtils.mapToJsonString(assignment.toJsonMap()))
                if (actionOption != null) {
                    // The action option is stored only when given, and readActionOption keys off
                    // whether it is present.
                    putString("actionOption", JsonBodyUtils.mapToJsonString(actionOption.toMap()))
                }

                if (loanKey != null) {
                    // The loan key is stored only when non-null.
                    putParcelable("abstract_loan_id", loanKey)
                }
            }

            dialog.show(fm, "DisclosureAssignmentBottomSheet")

            return dialog
        }
    }
}
