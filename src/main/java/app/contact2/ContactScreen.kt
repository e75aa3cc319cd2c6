/*
 * Shows one contact's page. The view model loads the contact's state, a nested navigation graph
 * hosts the sub-screens inside a scaffold, and an animated top bar sits above them. Sub-screens
 * set the title through a shared string state that the top bar reads. A destination listener on
 * the nested controller hides the bar on the web view and share flow routes. The share and loan
 * callbacks either stay inside the nested graph or start separate activities, chosen by the
 * contact type the view model reports.
 */
package app.contact2

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.animation.SnuiScaffold
import app.animation.SnuiScaffoldState
import app.animation.WebViewRoute
import app.borrower.share.ShareFlowRoute
import app.contact.LOContact as LoContact
import app.contact.page.ContactPageViewModel
import app.contact.page.ContactSubNav
import app.contact.page.addPartnerNavigation
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.design.ContentScreen
import app.ui2.loadingDialog as LoadingOverlay
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.details.LoanDetailsActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState

@Composable
fun ContactScreen(
    contactId: ContactId,
    modifier: Modifier = Modifier,
    navigateToContact: (ContactId?) -> Unit,
    partnersEnabled: Boolean,
    onDeleteContactSuccess: () -> Unit,
    onClose: () -> Unit,
) {
    // Each screen instance remembers its own nested controller, so the sub-screen back stack
    // survives recomposition; the top bar's back button pops this stack before it falls back to
    // onClose.
    val navController: NavHostController = rememberNavController()
    // The same view model instance is handed to the partner navigation below, so every sub-screen
    // reads and changes one shared state.
    val viewModel: ContactPageViewModel = viewModel()
    val uiState = viewModel.state.collectAsState()
    // Keyed on the contact id, so loading runs again only when a different contact is shown, not
    // on every recomposition.
    LaunchedEffect(contactId) {
        viewModel.initializeContactPageScreenState(contactId)
    }
    // The state is created outside ContentScreen so that the toolbar and the sub-screens' setTitle
    // callback both point at the same value; it stays empty until a sub-screen sets it.
    val titleState = remember { mutableStateOf("") }

    ContentScreen(
        content = {
            val showTopAppBar = remember { mutableStateOf(true) }

            // The top bar is hidden on the web view and share flow destinations
            val destinationListener = remember {
                // The listener is remembered, so one object lives for the whole screen; the effect
                // below adds that object and later removes it.
                NavController.OnDestinationChangedListener { _, destination, _ ->
                    showTopAppBar.value = when (destination.route) {
                        WebViewRoute.WebViewRouteWithUrl.route -> false
                        ShareFlowRoute.ShareFlowMainRoute.route -> false
                        ShareFlowRoute.ShareFlowSettingsRoute.route -> false
                        else -> true
                    }
                }
            }
            DisposableEffect(navController) {
                // The listener is added when the effect enters composition and removed when it
                // leaves, so a dropped screen no longer flips the bar state.
                navController.addOnDestinationChangedListener(destinationListener)
                onDispose { navController.removeOnDestinationChangedListener(destinationListener) }
            }

            if (uiState.value.loading) {
                // The overlay is drawn on top of the scaffold for as long as the state reports
                // loading.
                LoadingOverlay("")
            }

            SnuiScaffold(
                modifier = modifier,
                snuiScaffoldState = SnuiScaffoldState(
                    snuiToolbarState = SnuiToolbarState(),
                    snackbarHostState = uiState.value.snackbarState
                ),
                toolbarSlot = {
                    TopBarContent(
                        showTopAppBar = showTopAppBar,
                        titleState = titleState,
                        navController = navController,
                        onClose = onClose,
                    )
                },
                content = { paddingValues ->
                    val context = LocalContext.current
                    NavHost(
                        navController = navController,
                        startDestination = ContactSubNav.EntranceRoute.route,
                    ) {
                        // stateProvider is a lambda, so destinations read the current state each
                        // time they call it rather than a copy taken at this point.
                        addPartnerNavigation(
                            stateProvider = { uiState.value },
                            vm = viewModel,
                            navController = navController,
                            setTitle = { titleState.value = it },
                            navigateToShareFlow = {
                                if (viewModel.ownContactId?.contactType == ContactType.APP_USER) {
                                    navController.navigate(ShareFlowRoute.BorrowerSimplifiedRoute.route)
                                } else {
                                    val intent = Intent(context, UnifiedShareFlowActivity::class.java)
                                    // A servicer contact is passed under "servicer". Any other
                                    // value goes under "partner" as a PartnerContact, or as null
                                    // if the cast fails, together with the forced borrower share
                                    // flag.
                                    if (it is LoContact) {
                                        intent.putExtra("servicer", it as? LoContact)
                                    } else {
                                        intent.putExtra("partner", it as? PartnerContact)
                                        intent.putExtra("FORCE_BORROWER_SHARE", true)
                                    }

                                    context.startActivity(intent)
                                }
                            },
                            navigateToLoan = { id ->
                                when (viewModel.getUserContactId().contactType) {
                                    ContactType.PARTNER -> {
                                        val intent = Intent(context, LoanDetailsV2::class.java)
                                        intent.putExtra(LoanDetailsV2.getLoanGuidKey(), id.guid)
                                        context.startActivity(intent)
                                    }

                                    else -> {
                                        val intent = Intent(context, LoanDetailsActivity::class.java)
                                        intent.putExtra("LOAN_DETAILS_ID_ARG", id)
                                        context.startActivity(intent)
                                    }

                                }
                            },
                            navigateToContact = navigateToContact,
                            isPortrait = partnersEnabled,
                            deletePartner = {
                                viewModel.removePartner(
                                    partnerToRemove = it,
                                    onDeleteContactSuccess = onDeleteContactSuccess,
                                )
                            },
                        )
                    }
                },
            )
        }
    )
}

@Composable
private fun TopBarContent(
    showTopAppBar: MutableState<Boolean>,
    titleState: MutableState<String>,
    navController: NavHostController,
    onClose: () -> Unit,
) {
    // The receiver of the content lambda is an AnimatedVisibilityScope, which is passed on as
    // this.
    AnimatedVisibility(
        visible = showTopAppBar.value,
        enter = topAppBarEnterTransition(),
        exit = topAppBarExitTransition()
    ) {
        // A new wrapper is built on each run of the content lambda and called straight away with
        // the current scope.
        AnimatedTopBarContent(
            titleState = titleState,
            navController = navController,
            onClose = onClose,
        )(this)
    }
}

// The top bar unfolds from and folds back to its top edge, as the scaffold's own toolbar does.
private fun topAppBarEnterTransition(): EnterTransition = expandVertically(expandFrom = Alignment.Top)

private fun topAppBarExitTransition(): ExitTransition = shrinkVertically(shrinkTowards = Alignment.Top)
