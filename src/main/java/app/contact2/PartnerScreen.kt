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
import app.ui2.AlertDialogs

/**
 * Lays out the partner's contact actions. Optional cards depend on partner data and on the flags
 * passed in, and deletion always goes through a confirmation dialog first.
 */
@Composable
fun partnerContent(
    modifier: Modifier = Modifier,
    currUserID: ContactId,
    partner: PartnerContact,
    deletePartner: (String) -> Unit,
    showDelete: Boolean,
    gotoLicenseInfo: () -> Unit,
    gotoQuicklinks: () -> Unit,
    gotoWebview: (String) -> Unit,
    displayShareButton: Boolean,
    navigateToShareFlow: (PartnerContact) -> Unit
) {
    // Kept across recompositions so the dialog stays open until the user confirms or dismisses it.
    var showDialog by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A blank phone, whether empty or whitespace only, hides the phone card entirely.
        if (partner.getPhone().isNotBlank()) {
            ContactComposables.phoneCard(
                partner.getPhone()
            )
        }
        ContactComposables.contactDetails(
            contact = partner,
            websiteUrl = partner.getWebsite(),
            onClickOn = { gotoWebview(partner.getWebsite()) }
        )
        if (displayShareButton) {
            ContactComposables.quicklinksCard(
                onClickOn = gotoQuicklinks,
            )
        }
        // The license button appears only when the partner has a non-empty license.
        if (partner.getLicense().isNotEmpty()) {
            licenseInfoButton(
                gotoLicenseInfo = gotoLicenseInfo
            )
        }
        shareButton(
            contact = partner,
            navigateToShareFlow = navigateToShareFlow
        )

        ContactComposables.addToContacts(partner, Modifier.padding(horizontal = 0.dp))
        // Delete is offered only when the current user is a SERVICER and the caller also allows
        // it. Both conditions must hold.
        if (currUserID.getContactType() == ContactType.SERVICER && showDelete) {
            ContactComposables.submitButton(
                onClickOn = { showDialog = true },
            )
        }
        if (showDialog) {
            // Confirming deletes by the partner's contactId and then closes the dialog. Cancelling
            // only closes it.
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

@Composable
private fun licenseInfoButton(modifier: Modifier = Modifier, gotoLicenseInfo: () -> Unit) {
    ContactComposables.actionCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(ThemeAccessors.icons.license.id),
        label = stringResource(ResourceIds2.license_info),
        onClickOn = gotoLicenseInfo,
        actionColor = true,
    )
}

@Composable
private fun shareButton(contact: PartnerContact, navigateToShareFlow: (PartnerContact) -> Unit) {
    val context = LocalContext.current
    ContactComposables.actionCard(
        icon = ImageVector.vectorResource(ThemeAccessors.icons.share.id),
        label = stringResource(ResourceIds2.share_contact, contact.firstName),
        onClickOn = { navigateToShareFlow(contact) },
    )
}

/**
 * Back presses and outside taps go through onDismissRequest, so they behave like Cancel.
 */
@Composable
private fun confirmationDialog(primaryAction: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    AlertDialogs.ModalAlertDialog(
        modifier = modifier,
        title = { Text(stringResource(ResourceIds2.delete_partner_title)) },
        text = { Text(stringResource(ResourceIds2.delete_partner_message)) },
        dismissButton = { Text(stringResource(ResourceIds2.cancel)) },
        confirmAction = primaryAction,
        confirmButton = { Text(stringResource(ResourceIds2.delete)) },
        dismissAction = onDismiss,
        onDismissRequest = onDismiss
    )

}
