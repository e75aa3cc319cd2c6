/*
 * Turns Activity Feed actions into screen navigation, dialogs, bottom sheets and loan service
 * calls, most of them run against the ActivityFeedActivity passed in with each call. Most entry
 * points read a FeedAction whose argument className picks the route and whose data holds a loan
 * guid string, a loan doc or an appraisal. buildLoanRequest turns that guid and class name into
 * the LoanKey shared by the abstract, loan app and loan bottom sheet paths. UserPermissions flags
 * choose between alternative screens, and StatsLogger events are logged before some of them. The
 * suspend methods run network calls on the IO dispatcher and UI work on Main, and toggle the
 * activity's loading state around the fetches.
 */
package app.activityfeed.actions

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import activityfeed.FeedAction
import app.api.ServiceProvider
import app.bridge2.ApplicationNotifier
import app.contact.Link
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.profile.LoProfile
import app.graphql.GetVOAReportQuery
import app.graphql.R
import app.loan2.ActionOption
import app.loan2.Appraisal
import app.loan2.Assignment
import app.loan2.LoanKey
import app.loan2.VOAAccount as SelectedAccount
import app.mapping.toLoanItem
import app.loan3.LoanCoordinator
import app.loans3.LoanType
import app.network2.JsonBodyUtils
import app.nexus.settings.AppPrefs
import app.nexus.settings.UserPermissions
import app.prospect.ShareRequest
import app.session2.PasscodeManager
import app.stats.StatsLogger
import app.util.handleLoadError
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import app.loan.graphql.CompleteActivityDetails
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the various actions that can occur from the Activity Feed
 */
class ActivityFeedActionHandler @Inject constructor(
    private val logUtils: StatsLogger,
    private val toaster: ApplicationNotifier,
    private val userPermissions: UserPermissions,
    private val loanRequestUtils: LoanCoordinator,
    private val snServiceProvider: ServiceProvider,
    private val passcodeUtils: PasscodeManager,
) {
    /**
     * Field-injected rather than passed to the constructor, so it is only set once the injector
     * fills members; reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: AppPrefs

    private fun showCreditReport(action: FeedAction, context: ActivityFeedActivity) {
        // The cast requires the action data to be the loan guid String; any other type throws
        // ClassCastException.
        val loanGuid = action.argument.data as String

        // With a passcode set, the report opens directly in the web view; without one, the user is
        // first asked to confirm in a dialog.
        if (passcodeUtils.hasPasscode()) {
            context.navController.navigate(
                R.id.webViewDestination,
                bundleOf("URL_EXTRA" to "/app_api/v1/view_doc/credit_report/$loanGuid")
            )
        } else {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.creditReportTitle))
            builder.setMessage(context.getString(R.string.creditReportMessage))
            // Confirming hands the same action back to the activity through requestPasscodeReset
            // (see onCreditReportConfirmed), so the report is not opened from this branch.
            builder.setPositiveButton(R.string.creditReportConfirm) { dialog, which ->
                onCreditReportConfirmed(context, action, dialog, which)
            }

            builder.setNegativeButton(R.string.creditReportCancel) { dialog, which ->
                dismissDialog(dialog, which)
            }

            builder.create()
            builder.show()
        }
    }

    private fun onCreditReportConfirmed(
        context: ActivityFeedActivity,
        action: FeedAction,
        dialog: DialogInterface,
        which: Int
    ) {
        // The dialog is dismissed before the passcode reset is requested, so it does not stay on
        // screen behind whatever the activity shows next.
        dialog.dismiss()
        context.requestPasscodeReset(action)
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun openLoanDoc(
        action: CompleteActivityDetails.OnLoanDoc,
        context: ActivityFeedActivity
    ) {

        context.navController.navigate(
            R.id.webViewDestination,
            bundleOf(
                "URL_EXTRA" to "/app_api/v1/view_doc/loan_doc/${action.guid}",
                "REJECT_EXTRA" to !action.name.equals(
                    context.resources.getString(
                        R.string.rejectText
                    ),
                    true
                ),
                "from_activity_feed" to true,
                "LOAN_DOC_ID" to action.id
            )
        )


    }

    /**
     * Builds the loan key for the action from its argument value (the loan guid) and its
     * argument type, which specifies the loan type.
     */
    fun buildLoanRequest(action: FeedAction): LoanKey {
        // Same precondition as the credit report path: the data must be the guid String, or the
        // cast throws.
        val loanGuid = action.argument.data as String
        // Only two class names are mapped explicitly; for example "RemoteLoan" gives REMOTE_LOAN,
        // while "LoanDoc" or any unknown name falls through to LOAN.
        val loanType = when (action.argument.className) {
            "UserLoanApp" -> LoanType.LOAN_APP
            "RemoteLoan" -> LoanType.REMOTE_LOAN
            else -> LoanType.LOAN
        }
        return LoanKey(loanType, loanGuid)
    }

    /**
     * Handles the opening of a link. A link of type 72 bounces out to VOA; otherwise the
     * activity's onLinkClicked method handles it.
     */
    fun openLink(
        link: Link,
        context: ActivityFeedActivity
    ) {
        // The emptiness check comes first so toInt is never called on an empty id.
        if (link.linkTypeId.isNotEmpty() && link.linkTypeId.toInt() == 72) {
            val intent = Intent(
                context,
                VOABouncerActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtra(
                    "page_number",
                    123
                )
                putExtra("key", "verification_of_assets")
            }
            context.startActivity(intent)
        } else {
            // Every other link type, including links with an empty type id, is left to the
            // activity.
            context.onLinkClicked(link)
        }
    }

    /**
     * Opens the pricing screen
     */
    fun openOnboarding(context: ActivityFeedActivity) {
        // The event is logged before the screen starts, so it is recorded even if the launch
        // fails.
        logUtils.logEvent("HOME_quickactions_ob")
        context.startActivity(Intent(context, OBActivity::class.java))
    }

    /**
     * Opens the Profile share Screen
     */
    fun shareProfile(profile: LoProfile, context: ActivityFeedActivity) {
        // Both share events are logged on every call, before the permission decides which share
        // flow opens.
        logUtils.logEvent("SHARE_via_main_page")
        logUtils.logEvent("HOME_quickactions_share")
        // With the unified share permission, the newer flow is started for a result under request
        // code 123, and the activity receives that result.
        if (userPermissions.hasPermission("unified_share_flow_enabled")) {
            logUtils.logEvent("SHARE_flow_start")
            context.startActivityForResult(
                Intent(
                    context,
                    UnifiedShareFlowActivity::class.java
                ), 123
            )
        } else {
            // The partner id is null when the profile has no partner, so the request may carry
            // only the profile's own contact id.
            val shareRequest = ShareRequest(
                profile.contactId, profile.partner?.contactId
            )
            logUtils.logEvent("SHARE_flow_start")
            shareRequest.launch(
                context,
                userPermissions
            )
        }
    }

    /**
     * Opens the abstract mapped for the action. Depending on the action we can generate
     * the correct loan type, and then navigate to the abstract view.
     */
    fun openLoanAbstract(action: FeedAction, context: ActivityFeedActivity) =
        context.navController.navigate(
            R.id.loanAbstractDestination,
            bundleOf("abstract_loan_id" to buildLoanRequest(action))
        )

    /**
     * Shows the disclosure assignment sheet for the given assignment and action option.
     */
    fun showAssignmentOption(
        assignment: Assignment,
        actionOption: ActionOption,
        context: ActivityFeedActivity
    ) {
        // Loading is switched on here before the sheet is shown; this method does not switch it
        // off.
        context.setLoading(true)
        ActivityFeedDisclosureAssignmentBottomSheet.showSheet(
            context.supportFragmentManager,
            null,
            assignment,
            actionOption
        )
    }

    /**
     * Sends the rejection message for the loan to the loans service.
     */
    fun sendMessage(loanId: String?, msg: String, context: ActivityFeedActivity) {
        try {
            // The first argument is passed as null and only the loan id and message are supplied;
            // success is ignored and only errors are handled.
            loanRequestUtils.rejectLoan(
                null,
                loanId,
                msg
            ).subscribe({}, { error ->
                error.printStackTrace()
                // The error callback may run off the main thread, so the toast is posted back to
                // the UI thread.
                context.runOnUiThread {
                    toaster.showToast(
                        context.getString(R.string.messageSendError)
                    )
                }
            })
        } catch (e: java.lang.Exception) {
            // This catch only covers exceptions thrown while the call is being built or
            // subscribed; failures that arrive later go through the error callback above.
            e.printStackTrace()
            toaster.showToast(
                context.getString(R.string.messageSendError)
            )
        }
    }

    /**
     * Shows the reject loan doc dialog and sends the rejection message once it is confirmed.
     */
    suspend fun showRejectLoanDocDialog(
        loanId: String,
        context: ActivityFeedActivity
    ) = withContext(
        Dispatchers.Main
    ) {
        // Runs on Main because it touches the fragment manager; the callback sends the message
        // only when the user confirmed, and a cancel does nothing.
        RejectLoanDocDialog.newInstance(
            context.supportFragmentManager, loanId
        ) { confirmed: Boolean, message: String ->
            if (confirmed) {
                sendMessage(loanId, message, context)
            }
        }
    }

    /**
     * Opens the loan app, in the LO1003 web view when `has_mobile_lo_1003_enabled` is set
     * and in the embedded loan app otherwise.
     */
    fun openLoanApp(action: FeedAction, context: ActivityFeedActivity) {
        // Both branches pass the same LoanKey under abstract_loan_id; only the embedded app also
        // gets the two routing flags, both set to false.
        if (userPermissions.hasPermission("has_mobile_lo_1003_enabled")) {
            val intent = Intent(
                context,
                LO1003WebActivity::class.java
            )
            val loanId = buildLoanRequest(action)
            intent.putExtra("abstract_loan_id", loanId)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, EmbeddedLoanAppActivity::class.java)
            intent.putExtra("abstract_loan_id", buildLoanRequest(action))
            intent.putExtra("IS_LOAN_APP_DETAILS", false)
            intent.putExtra("ROUTE_USER_FORWARD", false)
            context.startActivity(intent)
        }
    }

    /**
     * Show a simple toast to the user
     */
    fun showToast(text: String, context: ActivityFeedActivity) {
        // Uses the platform Toast with LENGTH_LONG directly, unlike the other error paths, which
        // go through the injected notifier.
        Toast.makeText(
            context, text, Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Builds an app-user contact id from the guid and id, then picks a bottom sheet or a full
     * contact page.
     */
    fun openContact(data: CompleteActivityDetails.OnAppUser, context: ActivityFeedActivity) {
        val contactId = ContactId(ContactType.APP_USER, data.guid, data.id)
        // The id is always built with APP_USER, so the choice in practice depends only on
        // isServicer: servicers get the bottom sheet, everyone else gets ContactPageActivity.
        if (userPermissions.isServicer && contactId.contactType == ContactType.APP_USER) {
            ContactBottomSheet.newInstanceFromId(contactId).show(
                context.supportFragmentManager,
                "ContactBottomSheet"
            )
        } else {
            val intent = Intent(
                context,
                ContactPageActivity::class.java
            ).apply {
                putExtra("CONTACT_ID", contactId)
            }
            context.startActivity(intent)
        }
    }

    fun openAppraisal(
        action: FeedAction,
        context: ActivityFeedActivity,
        finishOnBack: Boolean
    ) {
        // Any data that is not an Appraisal, including null, only shows the not-found toast and
        // returns.
        if (action.argument.data !is Appraisal) {
            toaster.showToast(
                context.getString(R.string.appraisalNotFound)
            )
            return
        } else {
            val appraisal: Appraisal =
                action.argument.data as Appraisal
            // The appraisal and back flag are stored in the activity's view model and also sent as
            // a JSON string in the navigation bundle, so the destination can read either one.
            context.viewModel.appraisalData.value = appraisal
            context.viewModel.finishOnBackData.value = finishOnBack
            val navController = context.navController
            navController.navigate(
                R.id.appraisalDestination,
                bundleOf(
                    "APPRAISAL" to JsonBodyUtils.mapToJsonString(
                        appraisal.toMap()
                    ),
                    "FINISH_ACTIVITY_ON_BACK" to finishOnBack
                )
            )
        }

    }

    /**
     * Only the "LoanDoc" and "CreditReport" class names are dispatched; any other action is
     * ignored without feedback.
     */
    fun handleAction(action: FeedAction, context: ActivityFeedActivity) {
        when (action.argument.className) {
            "LoanDoc" -> openLoanDoc(
                action.argument.data as CompleteActivityDetails.OnLoanDoc,
                context
            )
            "CreditReport" -> showCreditReport(
                action,
                context
            )
        }
    }

    /**
     * The sheet is keyed by buildLoanRequest, so the guid-String precondition applies here too.
     */
    fun openLoanBottomSheet(action: FeedAction, context: ActivityFeedActivity) {
        LoanBottomSheet.newInstance(
            context.supportFragmentManager,
            buildLoanRequest(action)
        )
    }


    suspend fun fetchLoanAndNavigate(guid: String, context: ActivityFeedActivity) =
        withContext(Dispatchers.IO) {
            // Loading is switched on at the start and switched off after both the success and the
            // failure paths, because the catch does not rethrow.
            context.setLoading(true)
            try {
                // execute runs the query on the IO dispatcher; a network or parse failure jumps to
                // the catch and shows the network error toast.
                val response = snServiceProvider.apolloClient.query(GetVOAReportQuery(guid)).execute()
                val voaFields = response.data?.verification_order?.voaFields
                // Navigation needs both a non-null field set and report_ready; a missing report
                // and one that is not ready yet both show the same account error.
                if (voaFields != null && voaFields.report_ready) {
                    withContext(Dispatchers.Main) {
                        // Review is allowed only while the report is not approved: report_ready
                        // true and report_approved false gives ALLOW_VOA_REVIEW true.
                        val allowVoaReview = !voaFields.report_approved
                        // A missing account report or account list becomes an empty list, so the
                        // destination always receives a list.
                        val accounts = voaFields.account_report?.accounts?.map {
                            it.toLoanItem()
                        } ?: emptyList()
                        val voaType = voaFields.voa_type
                        context.navController.navigate(
                            R.id.voaReviewDestination,
                            bundleOf(
                                "from_activity_feed" to true,
                                "ALLOW_VOA_REVIEW" to allowVoaReview,
                                "accounts" to accounts,
                                "orderGuid" to voaFields.guid,
                                "voaType" to voaType?.rawValue
                            )
                        )
                    }
                } else {
                    // The toast is posted to the UI thread because this branch still runs on the
                    // IO dispatcher.
                    context.runOnUiThread {
                        Toast.makeText(
                            context,
                            context.getString(R.string.accountError),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                context.runOnUiThread {
                    Toast.makeText(
                        context,
                        context.getString(R.string.networkError),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            context.setLoading(false)
        }

    suspend fun showAssignmentDisclosure(
        loanGuid: String,
        identifier: LoanKey,
        context: ActivityFeedActivity
    ) {
        // Loading is switched on in the caller's context before the IO hop and switched off after
        // it returns, whether the fetch succeeded or failed.
        context.setLoading(true)
        val assignment = withContext(Dispatchers.IO) {
            try {
                // Any failure is reported through handleLoadError and turned into null, so the
                // caller only has to check for a missing assignment.
                snServiceProvider.gatewayService.getAssignment(loanGuid)
            } catch (e: Exception) {
                e.printStackTrace()
                context.handleLoadError(logUtils, e)
                null
            }
        }
        context.setLoading(false)
        // No sheet is shown when the fetch failed; the error reporting above is the only feedback.
        if (assignment != null) {
            // The sheet's result listener is the activity's nav controller, so the sheet's result
            // is delivered there.
            ActivityFeedDisclosureAssignmentBottomSheet.showSheet(
                context.supportFragmentManager, identifier, assignment
            ).resultListener = context.navController
        }
    }

    companion object
}
