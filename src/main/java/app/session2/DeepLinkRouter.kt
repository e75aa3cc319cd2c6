/*
 * Turns a pending incoming link request into the Intent for the screen the app should open next. A
 * caller stores a ServiceRequest with setLinkRequest and then calls buildIntent, which branches on
 * the request's subtype. Disclosure and custom-form links pick a loan screen by account type and
 * may save a loan borrower context in the background. SAC and email-token links start background
 * network work and open the same main activity. With nothing pending, or an unhandled subtype, the
 * user's permissions choose a home screen, and each handled request is cleared so the next call
 * falls through to that choice.
 */
package app.session2

import com.apollographql.apollo3.api.Optional
import android.app.Application
import android.content.Context
import android.content.Intent
import app.api.ServiceProvider
import app.auth.EmailTokenRequest as EmailTokenPayload
import app.auth.ServiceRequest
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import app.config.keys.StringPreference
import kotlinx.coroutines.rx2.awaitFirst
import app.graphql.ServicerActivationCodeQuery
import app.loan2.LoanKey
import app.loans3.LoanType
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loDashboard.LODashboardActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds at most one pending link request; the injected collaborators are used only inside
 * buildIntent.
 */
class DeepLinkRouter(
    private val logUtils: StatsLogger,
    private val sessionStorage: SessionPrefs,
    private val sessionUtils: SessionManager,
    private val permissions: UserPermissions,
    private val prefs: AppPrefs,
    private val snServiceProvider: ServiceProvider,
    private val application: Application

) {

    /**
     * Every link branch clears this, so each link is acted on only once.
     */
    private var linkRequest: ServiceRequest? = null

    /**
     * Replaces any request not yet consumed, so the next buildIntent call acts on this one.
     */
    fun setLinkRequest(linkRequest: ServiceRequest) {
        this.linkRequest = linkRequest
    }

    /**
     * The pending request is read once into it, so clearing linkRequest inside a branch does not
     * change the value that branch is using. forceBorrowerDashboard only matters on the fallback
     * path.
     */
    fun buildIntent(context: Context, forceBorrowerDashboard: Boolean = false): Intent {
        return linkRequest.let {
            when (it) {
                is ServiceRequest.DisclosureRequest -> {
                    logUtils.logEvent("DISCLOSURES_open_app_from_link")
                    linkRequest = null
                    // Account type app_user gets the loan screen; any other account type,
                    // including a missing value, goes straight to the requested documents for the
                    // linked loan.
                    if (sessionStorage.getSessionString("account_type") == "app_user") {
                        if (permissions.isAppUser && permissions.hasPermission("loan_context")) {
                            // The context save is launched and not awaited, so the Intent is
                            // returned before the write finishes; it runs only for app users with
                            // the loan_context permission.
                            GlobalScope.launch {
                                BorrowerContextStore.dataStoreOf(application)
                                    .saveBorrowerContext(
                                        BorrowerContext(
                                            guid = it.loanGuid ?: "",
                                            contextType = BorrowerContext.ContextType.LOAN
                                        )
                                    )
                            }
                        }
                        val newIntent = Intent(
                            context,
                            NewMyLoanActivity::class.java
                        )
                        newIntent.putExtra("force_loan_reload", true)
                        newIntent
                    } else {
                        val newIntent = Intent(
                            context,
                            RequestedDocsActivity::class.java
                        )
                        // The loan is passed as a LoanKey of type LOAN built from the link's loan
                        // guid.
                        newIntent.putExtra(
                            "abstract_loan_id",
                            LoanKey(LoanType.LOAN, it.loanGuid ?: "")
                        )
                        newIntent.putExtra("force_loan_reload", true)
                        newIntent.putExtra("FOR_CURRENT_USER_PARAM", true)
                        newIntent
                    }
                }

                is ServiceRequest.CustomFormRequest -> {
                    logUtils.logEvent("FORM_REQUEST_open_app_from_link")
                    linkRequest = null
                    // Same split as the disclosure branch: app users get the loan screen with the
                    // borrower context saved in the background, others open the form request by
                    // its guid.
                    if (sessionStorage.getSessionString("account_type") == "app_user") {
                        if (permissions.isAppUser && permissions.hasPermission("loan_context")) {
                            GlobalScope.launch {
                                BorrowerContextStore.dataStoreOf(application)
                                    .saveBorrowerContext(
                                        BorrowerContext(
                                            guid = it.loanGuid ?: "",
                                            contextType = BorrowerContext.ContextType.LOAN
                                        )
                                    )
                            }
                        }
                        val newLoanIntent = Intent(
                            context,
                            NewMyLoanActivity::class.java
                        )
                        newLoanIntent.putExtra("force_loan_reload", true)
                        newLoanIntent
                    } else {
                        Intent(context, CustomFormRequestActivity::class.java).apply {
                            putExtra(
                                "REQUEST_GUID",
                                it.customFormRequestGuid
                            )
                        }
                    }
                }

                is ServiceRequest.SACRequest -> {
                    // The activation code is looked up only when no session token is stored; with
                    // a token the link is just cleared and the main activity opens.
                    if (!sessionStorage.hasToken()) {
                        // The empty handler swallows any query failure, leaving the stored code
                        // unchanged; a response that carries no code stores an empty string
                        // instead.
                        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                            prefs.putString(
                                StringPreference.ACTIVATION_CODE,
                                snServiceProvider.apolloClient.query(
                                    ServicerActivationCodeQuery(
                                        Optional.Present(it.sacCode)
                                    )
                                ).execute().data?.publicData?.servicerActivationCode?.code
                                    ?: ""
                            )
                        }
                    }
                    // Cleared at once while the query may still be running, since the coroutine
                    // keeps its own reference to the request.
                    linkRequest = null
                    Intent(context, RalmeTiaMain::class.java)
                }

                is ServiceRequest.EmailTokenRequest -> {
                    // Unlike the SAC branch this runs whether or not a token exists: the first
                    // emission of the verification Observable is passed to emitSession, and any
                    // failure is dropped by the empty handler.
                    GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                        sessionUtils.emitSession(
                                snServiceProvider.gatewayService.verifyEmailToken(
                                    EmailTokenPayload(it.emailToken)
                                ).awaitFirst()
                        )
                    }
                    linkRequest = null
                    Intent(context, RalmeTiaMain::class.java)
                }

                else -> {
                    // && binds tighter than ||, so this reads (servicer with
                    // lo_dashboard_refresh_enabled) or (team member with team_member_dashboard).
                    // Example: a team member without team_member_dashboard or hasActivityFeed, not
                    // forced and not an app user, falls through to LoanListActivity.
                    if (permissions.isServicer && permissions.hasPermission(
                            "lo_dashboard_refresh_enabled"
                        ) || permissions.isTeamMember && permissions.hasPermission(
                            "team_member_dashboard"
                        )
                    ) {
                        Intent(context, LODashboardActivity::class.java)
                    } else if (permissions.hasPermission("hasActivityFeed")) {
                        Intent(context, ActivityFeedActivity::class.java)
                    } else if (forceBorrowerDashboard) {
                        // Forcing only skips the app-user check; the dashboard and activity-feed
                        // permissions above still take priority over it.
                        Intent(context, BorrowerDashboardActivity::class.java)
                    } else if (permissions.isAppUser) {
                        Intent(context, BorrowerDashboardActivity::class.java)
                    } else if (permissions.isTeamMember)
                        Intent(context, LoanListActivity::class.java)
                    else
                        Intent(context, HomeActivity::class.java)
                }
            }
        }

    }


}
