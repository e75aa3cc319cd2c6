/*
 * Builds the partner detail screen as a centered column of cards, each shown or hidden by the
 * partner's data and the caller's flags, with every tap routed to a caller-supplied navigation or
 * delete callback. Deleting takes two steps: a card sets local dialog state, and the confirmation
 * dialog then calls deletePartner and clears that state. Private helpers wrap the shared action
 * card for license info and sharing.
 */
package app.contact2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui2.ModalAlertDialog

@Composable
fun partnerContent(
    modifier: Modifier = Modifier,
    currUserID: ContactId,
    partner: PartnerContact,
    deletePartner: (ContactId) -> Unit,
    showDelete: Boolean,
    gotoLicenseInfo: () -> Unit,
    gotoQuicklinks: () -> Unit,
    gotoWebview: (String) -> Unit,
    displayShareButton: Boolean,
    navigateToShareFlow: (PartnerContact) -> Unit
) {
    // Starts false so the dialog stays hidden until the delete card is tapped; remember keeps it
    // across recompositions but not across configuration changes.
    var showDialog by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A blank number, such as one made only of spaces, hides the phone card.
        if (partner.phone.isNotBlank()) {
            PhoneCard(
                partner.phone
            )
        }
        ContactInfoCard(
            contact = partner,
            website = partner.website,
            websiteAction = { gotoWebview(partner.website) }
        )
        if (displayShareButton) {
            HighlightedActionCard(
                onClick = gotoQuicklinks,
            )
        }
        // The license button appears only when license is non-empty.
        if (partner.license.isNotEmpty()) {
            licenseInfoButton(
                gotoLicenseInfo = gotoLicenseInfo
            )
        }
        shareButton(
            contact = partner,
            navigateToShareFlow = navigateToShareFlow
        )

        AddToContactsCard(partner, Modifier.padding(horizontal = 0.dp))
        // Both conditions must hold, so a viewer of another contact type, or any call with
        // showDelete false, never sees the delete card and can never open the dialog.
        if (currUserID.contactType == ContactType.SERVICER && showDelete) {
            ClickActionCard(
                clickAction = { showDialog = true },
            )
        }
        // Confirming deletes by the partner's ID and then hides the dialog; dismissing only hides
        // it and leaves the partner as it is.
        if (showDialog) {
            confirmationDialog(
                primaryAction = {
                    deletePartner(partner.contactId)
                    showDialog = false
                },
                onDismiss = { showDialog = false }
            )
        }
    }
}

/**
 * A highlighted action card that only forwards the tap to the license-info callback.
 */
@Composable
private fun licenseInfoButton(modifier: Modifier = Modifier, gotoLicenseInfo: () -> Unit) {
    ContactActionCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(ThemeAccessors.localSizes.stamp.getResId()),
        text = stringResource(ResourceIds2.license_info),
        actionClick = gotoLicenseInfo,
        highlighted = true,
    )
}

/**
 * The label is formatted with the partner's first name, and the tap hands the whole partner object
 * to the share flow.
 */
@Composable
private fun shareButton(contact: PartnerContact, navigateToShareFlow: (PartnerContact) -> Unit) {
    val context = LocalContext.current
    ContactActionCard(
        icon = ImageVector.vectorResource(ThemeAccessors.localSizes.share.getResId()),
        text = stringResource(ResourceIds2.share_contact, contact.firstName),
        actionClick = { navigateToShareFlow(contact) },
    )
}

/**
 * Both cancel and backOrDismissAction receive onDismiss, so only the action button runs
 * primaryAction.
 */
@Composable
private fun confirmationDialog(primaryAction: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The slot dialog draws its own Cancel button, which runs onDismiss.
    ModalAlertDialog(
        modifier = modifier,
        title = { Text(stringResource(ResourceIds2.delete_partner_title)) },
        body = { Text(stringResource(ResourceIds2.delete_partner_message)) },
        action = primaryAction,
        actionButton = { Text(stringResource(ResourceIds2.delete)) },
        cancel = onDismiss,
        backOrDismissAction = onDismiss
    )

}
