package app.contact.page

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.ui2.loadingDialog
import app.contacts.model.ContactId as ContactID
import app.loan2.LoanKey
import app.contact.ContactPageScreenState
import app.contacts.model.Contact
import app.contacts.model.PartnerContact
import app.graphql.ResourceIds2
import screens.loanList
import app.contact2.partnerContent
import app.contact2.showLicenseDetails
import app.contact2.showLicenseList
import app.contact2.showLoanList
import app.borrower.share.addShareFlowGraph
import app.animation.WebViewRoute
import app.contact.AppUserContact
import app.animation.addWebPageDestination
import ui.weblinks.WeblinkList

/**
 * Navigation graph for the partner contact sub-navigation.
 */
fun NavGraphBuilder.addPartnerNavigation(
    stateProvider: () -> ContactPageScreenState,
    vm: ContactPageViewModel,
    navController: NavController,
    setTitle: (String) -> Unit,
    navigateToShareFlow: (Contact) -> Unit,
    navigateToLoan: (LoanKey) -> Unit,
    navigateToContact: (ContactID?) -> Unit,
    isPortrait: Boolean,
    deletePartner: (ContactID) -> Unit
) {
    // The nested graph is registered under EntranceRoute, so navigating to that route opens
    // ProfileRoute first; every destination built below is a child of this graph and shares its
    // back stack.
    navigation(
        startDestination = ContactSubNav.ProfileRoute.route,
        route = ContactSubNav.EntranceRoute.route
    ) {
        // The nested builder is passed in as `this` so that every `composable` call inside the
        // helper registers on this sub-graph rather than on the outer graph.
        buildPartnerRoutes(
            navController, setTitle, vm, stateProvider, deletePartner,
            isPortrait, navigateToShareFlow, navigateToLoan, navigateToContact, this
        )
    }
}

/**
 * Registers six screen destinations, plus the web page and share flow destinations, on the given
 * builder; every screen reads the same stateProvider, so they all show one shared contact page
 * state.
 */
private fun buildPartnerRoutes(
    navController: NavController,
    setTitle: (String) -> Unit,
    vm: ContactPageViewModel,
    stateProvider: () -> ContactPageScreenState,
    deletePartner: (ContactID) -> Unit,
    isPortrait: Boolean,
    navigateToShareFlow: (Contact) -> Unit,
    navigateToLoan: (LoanKey) -> Unit,
    navigateToContact: (ContactID?) -> Unit,
    navigation: NavGraphBuilder
) {
    // `slideInHorizontally { it }` starts the screen one full width to the right, and the pop exit
    // slides it back out to the right; the null transitions fall back to the defaults of the
    // enclosing graph or host.
    navigation.composable(
        ContactSubNav.ProfileRoute.route,
        enterTransition = { slideInHorizontally { it } },
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally { it } }
    ) {
        ContactDetailContent(
            setTitle = setTitle,
            vm = vm,
            stateProvider = stateProvider,
            deletePartner = deletePartner,
            isPortrait = isPortrait,
            navController = navController,
            navigateToShareFlow = navigateToShareFlow,
            navigateToLoan = navigateToLoan,
            navigateToContact = navigateToContact
        )
    }

    // Only enter and exit are given here, so the library defaults make pop enter reuse the enter
    // slide and pop exit reuse the exit slide.
    navigation.composable(
        ContactSubNav.LicenseInfoRoute.route,
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { it } }
    ) {
        DetailHeaderContent(setTitle = setTitle, stateProvider = stateProvider)
    }

    navigation.composable(
        ContactSubNav.QuicklinksRoute.route,
        enterTransition = { slideInHorizontally { it } },
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally { it } }
    ) {
        ListOrEmptyContent(
            setTitle = setTitle,
            stateProvider = stateProvider,
            navController = navController
        )
    }

    navigation.composable(
        ContactSubNav.StateLicensesRoute.route,
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { it } }
    ) {
        ListSectionContent(setTitle = setTitle, stateProvider = stateProvider)
    }

    // The Loans and LoanApps screens both hand a clicked LoanKey to navigateToLoan, which leaves
    // this sub-graph through the caller's callback.
    navigation.composable(
        ContactSubNav.LoansRoute.route,
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { it } }
    ) {
        LoanListContent(
            stateProvider = stateProvider,
            navigateToLoan = navigateToLoan
        )
    }

    navigation.composable(
        ContactSubNav.LoanAppsRoute.route,
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { it } }
    ) {
        SecondaryListContent(
            stateProvider = stateProvider,
            navigateToLoan = navigateToLoan
        )
    }

    // Registers the destination that navigateToRoute targets when a quick link is opened.
    navigation.addWebPageDestination(navController)

    // The trailing lambda is given to the share flow graph, which decides when it runs; when it
    // does, it shows the delete message toast through the view model.
    navigation.addShareFlowGraph(navController) {
        showDeleteMessage(vm)
    }
}

// --- Composable content helpers ---

@Composable
private fun ListSectionContent(
    setTitle: (String) -> Unit,
    stateProvider: () -> ContactPageScreenState
) {
    val stateLicensesString = stringResource(id = ResourceIds2.stateLicensesTitle)
    // Keyed on Unit, the title is set once each time this destination enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        setTitle(stateLicensesString)
    }
    // A null license list is shown as an empty list.
    val stateLicenses = stateProvider().loStateLicenses
    showLicenseList(stateLicenses ?: emptyList())
}

@Composable
private fun LoanListContent(
    stateProvider: () -> ContactPageScreenState,
    navigateToLoan: (LoanKey) -> Unit
) {
    val contact = stateProvider().contact
    // If the contact is null or not an AppUserContact, the safe cast yields null and an empty loan
    // list is shown instead of throwing.
    val appUserContact = contact as? AppUserContact
    val loans = appUserContact?.loans ?: emptyList()
    showLoanList(loans = loans, clickHandler = { l -> navigateToLoan(l) })
}

@Composable
private fun SecondaryListContent(
    stateProvider: () -> ContactPageScreenState,
    navigateToLoan: (LoanKey) -> Unit
) {
    val contact = stateProvider().contact
    // As in LoanListContent, a contact that is not an AppUserContact yields an empty list of loan
    // applications.
    val appUserContact = contact as? AppUserContact
    val secondaryLoans = appUserContact?.loanApps ?: emptyList()
    loanList(loanItems = secondaryLoans, onLoanClick = { la -> navigateToLoan(la) })
}

/**
 * Not composable, so it reads the string through the view model's application context instead of
 * stringResource.
 */
private fun showDeleteMessage(vm: ContactPageViewModel) {
    val deleteTxt = vm.getAppContext().getString(ResourceIds2.deleteMessage)
    vm.showToast(deleteTxt, true)
}

@Composable
private fun ContactDetailContent(
    setTitle: (String) -> Unit,
    vm: ContactPageViewModel,
    stateProvider: () -> ContactPageScreenState,
    deletePartner: (ContactID) -> Unit,
    isPortrait: Boolean,
    navController: NavController,
    navigateToShareFlow: (Contact) -> Unit,
    navigateToLoan: (LoanKey) -> Unit,
    navigateToContact: (ContactID?) -> Unit
) {
    // Other sub-pages set their own titles; clearing it here keeps a sub-page's title from staying
    // on the profile screen after back navigation.
    LaunchedEffect(Unit) {
        setTitle("")
    }
    val ownId = vm.getUserContactId()
    // Both navigateToLO and navigateToPartner forward to the same navigateToContact callback, and
    // makeServicerDefault triggers a full contact page refresh on the view model.
    partnerContent(
        currUserID = ownId,
        stateProvider = stateProvider,
        isLoading = stateProvider().loading,
        deletePartner = deletePartner,
        isDefault = vm.isPartnersEnabled(),
        makeServicerDefault = vm::refreshContactPage,
        resendInvitePressed = vm::resendInvitation,
        navController = navController,
        navigateToShareFlow = navigateToShareFlow,
        navigateToLoan = navigateToLoan,
        navigateToLO = { navigateToContact(it) },
        navigateToPartner = { navigateToContact(it) }
    )
}

@Composable
private fun DetailHeaderContent(
    setTitle: (String) -> Unit,
    stateProvider: () -> ContactPageScreenState
) {
    // The title string is resolved in composition, because stringResource cannot be called inside
    // the LaunchedEffect coroutine.
    val detailsTitle = stringResource(id = ResourceIds2.licenseInfoTitle)
    LaunchedEffect(Unit) { setTitle(detailsTitle) }
    // Any contact that is not a PartnerContact gets empty license fields and an empty address.
    val partnerContact = stateProvider().contact as? PartnerContact
    // Blank parts are dropped so the joined address has no empty lines. For example, with "1 Main
    // St", "  ", "Springfield" and a blank zip, the address is "1 Main St\nSpringfield".
    val address1 = partnerContact?.street1?.takeUnless { it.isBlank() }
    val address2 = partnerContact?.street2?.takeUnless { it.isBlank() }
    val city = partnerContact?.city?.takeUnless { it.isBlank() }
    val zip = partnerContact?.zip?.takeUnless { it.isBlank() }
    // If every part is blank or the contact is not a PartnerContact, the list is empty and the
    // address is the empty string.
    val address = listOfNotNull(address1, address2, city, zip).joinToString("\n")

    showLicenseDetails(
        licenseNumber = partnerContact?.license ?: "",
        state = partnerContact?.state ?: "",
        address = address
    )
}

@Composable
private fun ListOrEmptyContent(
    setTitle: (String) -> Unit,
    stateProvider: () -> ContactPageScreenState,
    navController: NavController
) {
    val webLinksTitle = stringResource(id = ResourceIds2.quicklinksTitle)
    LaunchedEffect(Unit) { setTitle(webLinksTitle) }
    // While loading is true, only the loading dialog is shown and the web link list is not read.
    val loading = stateProvider().loading
    if (!loading) {
        val webLinks = stateProvider().weblinks
        // Null web links are shown as an empty list; tapping a link passes its URL to
        // navigateToRoute.
        WeblinkList(weblinks = webLinks ?: emptyList(), gotoWebview = { url ->
            navigateToRoute(navController, url)
        })
    } else {
        loadingDialog(info = "")
    }
}

/**
 * Builds the web view route from the link URL with createRoute and navigates to it;
 * NavController.navigate throws IllegalArgumentException if no destination in the graph matches
 * the built route.
 */
private fun navigateToRoute(navController: NavController, weblinkUrl: String) {
    val encodedWebUrl = WebViewRoute.WebViewRouteWithUrl.createRoute(weblinkUrl)
    navController.navigate(encodedWebUrl)
}
