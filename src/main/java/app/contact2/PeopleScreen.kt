/*
 * Renders a contact's profile page in Compose: a header with avatar, name, role and, for
 * prospects, a creation date, then a scrolling body picked by the contact's concrete type.
 * partnerContent reads all data through stateProvider and chooses between ProfileSections while
 * initial loading runs, an error screen with a refresh action, or the full page. roleLabel
 * resolves the role text from a resource key in the title first, then from the contact's type.
 * Each section gets its navigation either as a NavController route or as a caller callback passed
 * straight through.
 */
package app.contact2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.animation.WebViewRoute
import app.contact.AppUserContact
import app.contact.ContactPageScreenState
import app.contact.LOContact as LoContact
import app.contact.ProspectContact
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.PartnerContact
import app.contact.page.ContactSubNav
import app.forms3.formatDateOrToday
import app.design.white as BackgroundColor
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.loan2.LoanKey
import app.ui2.AvatarState
import app.ui2.SnuiAvatar
import app.ui2.SnuiAvatarSize

/**
 * Draws the header for a possibly null contact: a null contact gives the avatar a null url and
 * empty first and last names, the name line shows an empty string, and the role line is skipped
 * because roleLabel returns an empty string.
 */
@Composable
private fun contactHeader(contact: Contact?) {
    val role = roleLabel(contact)
    // A transparent colour and zero elevation keep the Surface from drawing its own fill or
    // shadow, so the parent's background shows through behind the header.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.Transparent,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SnuiAvatar(
                snuiAvatarState =
                    AvatarState(
                        avatarSize = SnuiAvatarSize.Large,
                        url = contact?.profileImgUrl,
                        firstName = contact?.firstName ?: "",
                        lastName = contact?.lastName ?: "",
                    ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = contact?.displayName ?: "",
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.body1,
                color = ThemeAccessors.colors.onSurface,
            )
            // A blank role leaves out the Text entirely, so no empty line takes up vertical space
            // under the name.
            if (role.isNotBlank()) {
                Text(
                    text = role,
                    style = ThemeAccessors.typography.body2,
                    color = ColorTokens.secondaryTint,
                )
            }
            // The type check smart-casts contact, which is what gives access to createdAt for the
            // date line below.
            if (contact is ProspectContact) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // A 7dp circle in the same infoLight colour as the date text, centred
                    // vertically in the row so it lines up with the text.
                    Box(
                        modifier =
                            Modifier
                                .size(7.dp)
                                .clip(CircleShape)
                                .background(ColorTokens.infoLight)
                                .align(Alignment.CenterVertically),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The formatted creation date is passed as the argument of the created_on
                    // string resource.
                    Text(
                        text = stringResource(R.string.created_on, contact.createdAt.formatDateOrToday(true, false, false)),
                        style = ThemeAccessors.typography.body2,
                        color = ColorTokens.infoLight,
                    )
                }
            }
        }
    }
}

/**
 * Must be composable because stringResource only works during composition. The title wins over the
 * type: an AppUserContact titled "res:partner" gets the partner label, while a LoContact titled
 * "Broker" matches no key, gives a blank roleFromTitle and falls back to the loan officer label.
 */
@Composable
private fun roleLabel(contact: Contact?): String {
    val titleValue = contact?.title
    val roleFromTitle =
        when (titleValue) {
            "res:client" -> stringResource(R.string.client)
            "res:partner" -> stringResource(R.string.partner)
            "res:loan_officer" -> stringResource(R.string.loan_officer)
            else -> ""
        }

    // Falls back to the contact type when the title is not a known resource key.
    return when {
        roleFromTitle.isNotBlank() -> roleFromTitle
        contact is AppUserContact -> stringResource(R.string.client)
        contact is PartnerContact -> stringResource(R.string.partner)
        contact is LoContact -> stringResource(R.string.loan_officer)
        else -> ""
    }
}

/**
 * The PartnerContact branch below calls a different partnerContent overload, chosen by its named
 * parameters (partner, displayShareButton and others), none of which this function declares.
 */
@Composable
fun partnerContent(
    currUserID: ContactId,
    stateProvider: () -> ContactPageScreenState,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    deletePartner: (ContactId) -> Unit,
    isDefault: Boolean,
    makeServicerDefault: (ContactId) -> Unit,
    resendInvitePressed: (String, String) -> Unit,
    navController: NavController,
    navigateToShareFlow: (Contact) -> Unit,
    navigateToLoan: (LoanKey) -> Unit,
    navigateToLO: (ContactId?) -> Unit,
    navigateToPartner: (ContactId?) -> Unit,
) {
    // remember is keyed on the current contact, so the value is taken again only when the contact
    // changes; holding it in a local val lets the null check and the when branches below
    // smart-cast it.
    val contact = remember(stateProvider().contact) { stateProvider().contact }
    // Loading is checked first, so a network error flag has no effect while initialLoading is
    // true.
    if (stateProvider().initialLoading) {
        ProfileSections()
    } else if (contact == null || stateProvider().networkError) {
        // The refresh lambda calls stateProvider() when it runs, so it acts on the state current
        // at click time rather than the state captured during composition.
        showErrorScreen(refresh = { stateProvider().onRefresh() })
    } else {
        Column(
            modifier = modifier.fillMaxSize().background(BackgroundColor),
        ) {
            // The header sits outside the scrolling Column, so it stays in place while the
            // sections below scroll.
            contactHeader(stateProvider().contact)
            // verticalScroll comes before padding, so the 16dp padding belongs to the scrolled
            // content and moves with it.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            ) {
                // Branches are tested from top to bottom, and each smart-casts contact to its
                // type. A null clients or partners list counts as empty, so hasClients,
                // hasPartners and displayShareButton are false in that case. For prospects, the
                // two ids from the ContactCard action are unwrapped to their id strings and passed
                // to resendInvitePressed. Any contact type not listed gets a ContactCard with no
                // action.
                when (contact) {
                    is LoContact ->
                        LoContactSection(
                            contact = contact,
                            loProfile = stateProvider().defaultServicer,
                            hasClients = !stateProvider().clients.isNullOrEmpty(),
                            hasPartners = stateProvider().partners?.isNotEmpty() ?: false,
                            onQuicklinksClick = {
                                navController.navigate(ContactSubNav.QuicklinksRoute.route)
                            },
                            onStateLicensesClick = {
                                navController.navigate(ContactSubNav.StateLicensesRoute.route)
                            },
                            onLinkClick = {
                                navController.navigate(WebViewRoute.WebViewRouteWithUrl.createRoute(it))
                            },
                            onShareClick = { navigateToShareFlow(it) },
                            makeServicerDefault = makeServicerDefault,
                        )
                    is PartnerContact ->
                        partnerContent(
                            currUserID = currUserID,
                            partner = contact,
                            displayShareButton = !stateProvider().clients.isNullOrEmpty(),
                            deletePartner = deletePartner,
                            showDelete = isDefault,
                            gotoLicenseInfo = {
                                navController.navigate(ContactSubNav.LicenseInfoRoute.route)
                            },
                            gotoQuicklinks = {
                                navController.navigate(ContactSubNav.QuicklinksRoute.route)
                            },
                            gotoWebview = {
                                navController.navigate(WebViewRoute.WebViewRouteWithUrl.createRoute(it))
                            },
                            navigateToShareFlow = { navigateToShareFlow(it) },
                        )
                    is AppUserContact ->
                        contactDetailsScreen(
                            currUserID = currUserID,
                            contact = contact,
                            isFixedMilitaryServicer = isLoading,
                            militaryServicer = stateProvider().appUserPartner,
                            borrowerLo = stateProvider().appUserServicer,
                            navController = navController,
                            navigateToLoan = { navigateToLoan(it) },
                            navigateToLO = { navigateToLO(it) },
                            navigateToPartner = { navigateToPartner(it) },
                            gotoWebview = {
                                navController.navigate(WebViewRoute.WebViewRouteWithUrl.createRoute(it))
                            },
                        )
                    is ProspectContact ->
                        ContactCard(
                            contact = contact,
                            currUserID = currUserID,
                            invokeContactAction = { userID, invitee -> resendInvitePressed(userID.id, invitee.contactID.id) },
                        )
                    else ->
                        ContactCard(
                            contact = contact,
                            currUserID = currUserID,
                        )
                }
            }
        }
    }
}
