/*
 * Routes taps on dashboard cards to in-app navigation, activity launches, an external browser or a
 * Custom Tab. dispatch picks a private handler by the CardItem subtype, and each handler then
 * switches on an action string from the card; action values a handler does not list do nothing.
 * Navigation steps run only when a NavController is passed, while intent launches need only the
 * activity. The single mutable state is the job collecting the talkuments link, which each new tap
 * cancels and replaces. The constructor's permissions are read only to choose how the lanleVan
 * action opens.
 */
package borrower.dashboard.actions

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import app.assignments.nav.DisclosureRoute
import app.borrower.share.ShareFlowRoute
import app.compose.Route
import app.compose.state.Route as BorrowerDocRoute
import app.loan2.LoanKey
import app.loans3.LoanType
import app.nexus.settings.UserPermissions
import app.ui.content.CardItem
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrowerTasks.controllers.LanleVanActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import androidx.navigation.NavController
import app.R.anim as AnimIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BorrowerDashboardActionHandler(private val permissions: UserPermissions) {

    /**
     * Null until the first open_talkuments tap; kept so a repeat tap can cancel the earlier
     * collector instead of leaving two collectors that could each open a tab.
     */
    private var talkumentsJob: Job? = null

    /**
     * Dispatches a user action based on the type of [CardItem] and its associated action string.
     *
     * @param context The current [BorrowerDashboardActivity] (used for Activities, Intents, Toasts, etc.).
     * @param item The [CardItem] where the action originated.
     * @param navActions The optional navigation controller used for in-app navigation.
     */
    fun dispatch(
        context: BorrowerDashboardActivity,
        item: CardItem,
        navActions: NavController?
    ) {
        // The match is on the runtime subtype, so the same action string can reach different
        // handlers; "view_borrower_completed_tasks" is handled on both SmallButton and
        // CallToActionCard and leads to the same BORROWER_DONE list in each. Other subtypes reach
        // the empty else and are ignored.
        when (item) {
            is CardItem.SmallButton -> handleTaskAction(item, navActions)
            is CardItem.TaskCard -> handleNavigationAction(item, navActions, context)
            is CardItem.QuickLink -> handleLinkAction(item, navActions, context)
            is CardItem.FeedCard -> handleExpandAction(item, navActions)
            is CardItem.CallToActionCard -> handleMiscAction(item, navActions, context)
            else -> {}
        }
    }

    private fun handleMiscAction(card: CardItem.CallToActionCard, navController: NavController?, activity: BorrowerDashboardActivity) {
        // Action values not listed here, including any that match another handler's strings, fall
        // through without effect.
        when (card.action) {
            "share_app" -> {
                navController?.let {
                    // launchSingleTop stops a second copy of the share destination being pushed
                    // when it is already on top of the back stack.
                    it.navigate(ShareFlowRoute.BorrowerSimplifiedRoute.route) { launchSingleTop = true }
                }
            }

            "view_borrower_completed_tasks" -> {
                navController?.let { Route.AllTasksRoute.navigateToTasks(it, "BORROWER_DONE") }
            }
            "open_talkuments" -> {
                val lifecycleScope = activity.lifecycleScope
                // The fetch is requested before collecting, and the collection stays active until
                // the next tap or until the activity's lifecycle scope is cancelled.
                talkumentsJob?.cancel()
                // Launched in the activity's lifecycleScope, so the collection is also cancelled
                // when the activity is destroyed.
                talkumentsJob = lifecycleScope.launch {
                    activity.viewModel.loadSessionId()
                    // Each non-empty link is opened in a Custom Tab.
                    activity.viewModel.sessionIdFlow.collectLatest { talkumentsThreadLink ->
                        if (talkumentsThreadLink.isEmpty()) {
                            // This returns only from the current emission; the collector keeps
                            // waiting for later values.
                            return@collectLatest
                        }

                        // Start animations apply when the tab opens and exit animations when it
                        // closes, each given as an enter and exit resource pair.
                        val customTabsIntent = CustomTabsIntent.Builder().setStartAnimations(activity, AnimIds.c, AnimIds.b).setExitAnimations(
                            activity,
                            AnimIds.a,
                            AnimIds.d
                        ).build()

                        // The referrer is built as an android-app URI from the package name, so
                        // the tab sees this app as the opener.
                        customTabsIntent.intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://${activity.packageName}"))
                        customTabsIntent.launchUrl(activity, Uri.parse(talkumentsThreadLink))

                        // Called only after launchUrl, so an empty or skipped value never clears
                        // the stored session.
                        activity.viewModel.clearSessionId()
                    }
                }
            }
        }
    }

    /**
     * Specifically for CardItem.FeedCard.
     * Handles the "Expand..." footer actions by navigating to the detailed view.
     */
    private fun handleExpandAction(card: CardItem.FeedCard, navController: NavController?) {
        // FeedCard switches on footerAction rather than action; both branches open restyled detail
        // routes as single-top.
        when (card.footerAction) {
            "expandLoanDetails" -> {
                navController?.let {
                    it.navigate(Route.LoanDetailsRestyleRoute.route) { launchSingleTop = true }
                }
            }
            "expandProgress" -> {
                navController?.let {
                    it.navigate(Route.LoanProgressRestyleRoute.route) { launchSingleTop = true }
                }
            }
        }
    }

    /**
     * Specifically for CardItem.QuickLink.
     * Handles external URLs (browser) and in-app WebView navigation.
     */
    private fun handleLinkAction(card: CardItem.QuickLink, navController: NavController?, activity: BorrowerDashboardActivity) {
        when (card.action) {
            "voa" -> {
                // The bouncer is started without a transition animation, and its extras are fixed
                // values rather than taken from the card.
                val intent = Intent(activity, VOABouncerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("page_number", 123)
                intent.putExtra("key", "verification_of_assets")
                activity.startActivity(intent)
            }
            "open_link" -> {
                // launchBrowser sends the URL to an external ACTION_VIEW handler instead of the
                // in-app WebView.
                if (card.launchBrowser) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(card.actionUrl))
                    activity.startActivity(intent)
                } else {
                    navController?.let {
                        // No encoding happens here despite the name; a null actionUrl becomes the
                        // empty string passed to createRoute.
                        val encodedUrl = card.actionUrl.orEmpty()
                        it.navigate(Route.WebViewRoute.createRoute(encodedUrl)) { launchSingleTop = true }
                    }
                }
            }
        }
    }

    /**
     * Specifically for CardItem.SmallButton.
     * Handles various tasks like uploading docs or viewing different task lists.
     */
    private fun handleTaskAction(card: CardItem.SmallButton, navController: NavController?) {
        when (card.action) {
            "upload_document" -> {
                // Both document actions open AddDocRoute without launchSingleTop, unlike most
                // routes in this class.
                navController?.let { it.navigate(Route.AddDocRoute.route) }
            }
            "addDocumentMenu" -> {
                navController?.let { it.navigate(Route.AddDocRoute.route) }
            }
            "view_borrower_tasks" -> {
                navController?.let { Route.AllTasksRoute.navigateToTasks(it, "BORROWER_TODO") }
            }
            "view_borrower_completed_tasks" -> {
                navController?.let { Route.AllTasksRoute.navigateToTasks(it, "BORROWER_DONE") }
            }
            "view_coborrower_tasks" -> {
                navController?.let { Route.AllTasksRoute.navigateToTasks(it, "COBORROWER_TODO") }
            }
            "view_coborrower_completed_tasks" -> {
                navController?.let { Route.AllTasksRoute.navigateToTasks(it, "COBORROWER_DONE") }
            }
        }
    }

    private fun handleNavigationAction(card: CardItem.TaskCard, navController: NavController?, activity: BorrowerDashboardActivity) {
        // Any non-blank unactionableText blocks the card: the text is toasted and no action runs,
        // so a card with text "Pending" and action "giveConsent" only shows the toast.
        if (!card.unactionableText.isNullOrBlank()) {
            Toast.makeText(activity, card.unactionableText, Toast.LENGTH_SHORT).show()
            return
        }

        // Each branch replaces a null guid, title or subtitle with an empty string before building
        // its route.
        when (card.action) {
        "createNewLoanApp" -> navController?.let { it.navigate(Route.LoanAppRoute.createRoute(card.action)) }
        "uploadDocument" -> navController?.let { it.navigate(BorrowerDocRoute.DocUploadRoute.buildPath(listOf(card.guid.orEmpty()))) { launchSingleTop = true } }
        "giveConsent" -> navController?.let { it.navigate(Route.ConsentTaskRoute.createRoute(card.guid.orEmpty())) { launchSingleTop = true } }
        "startDisclosureAssignment" ->
                navController?.let {
                    // The disclosure entrance takes title, subtitle, a null third argument and the
                    // guid, in that order.
                    it.navigate(
                        DisclosureRoute.Entrance.buildUri(
                                card.title.orEmpty(),
                                card.subtitle.orEmpty(),
                                null,
                                card.guid.orEmpty()
                        )
                    ) { launchSingleTop = true }
                }
            "lanleVan" -> {
                // The permission selects the in-app route when granted and the standalone
                // LanleVanActivity otherwise; both use activationRoute.
                if (permissions.hasPermission("borrower_task_refresh_enabled")) {
                    // A null activationRoute becomes "" for the route, while the activity branch
                    // passes the raw value, which may be null.
                    navController?.let { it.navigate(Route.LanleVanRoute.createRoute(card.activationRoute ?: "")) }
                } else {
                    val intent = Intent(activity, LanleVanActivity::class.java)
                    intent.putExtra("route", card.activationRoute)
                    activity.startActivity(intent)
                }
            }
            "continueLoanApp" -> {

                // The loan application opens as a separate activity keyed by a LoanKey of type
                // LOAN_APP built from the card's guid.
                val intent = Intent(activity, com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity::class.java)
                val key = LoanKey(LoanType.LOAN_APP, card.guid.orEmpty())
                intent.putExtra("abstract_loan_id", key)
                activity.startActivity(intent)
            }
            "viewDocuments" -> {
                navController?.let {
                    // With docGuids ["a","b"] the path carries those two and documentType is "";
                    // with no docGuids, guid "g" and guidType "t", it carries ["g"] and type "t".
                    val list = card.docGuids.ifEmpty { listOf(card.guid.orEmpty()) }
                    val title = card.title.orEmpty()
                    val subtitle = card.subtitle.orEmpty()
                    val documentType = if (card.docGuids.isEmpty()) card.guidType.orEmpty() else ""
                    it.navigate(BorrowerDocRoute.DocUploadRoute.buildPath(list, title, subtitle, documentType)) { launchSingleTop = true }
                }
            }
        }
    }
}
