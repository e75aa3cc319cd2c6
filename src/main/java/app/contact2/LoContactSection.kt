package app.contact2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.contact.LOContact as LoContact
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.profile.LoProfile
import app.design.ThemeAccessors
import app.graphql.ResourceIds2

/**
 * A loan officer's actions on the contact page (PeopleScreen's partnerContent), in the order of the
 * partner section: contact details, quick links, state licenses, share, making this officer the
 * default one, and adding them to the phone's contacts.
 */
@Composable
fun LoContactSection(
    contact: LoContact,
    loProfile: LoProfile?,
    hasClients: Boolean,
    hasPartners: Boolean,
    onQuicklinksClick: () -> Unit,
    onStateLicensesClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onShareClick: (Contact) -> Unit,
    makeServicerDefault: (ContactId) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ContactInfoCard(
            contact = contact,
            website = contact.website,
            websiteAction = { onLinkClick(contact.website) },
        )
        // The officer's links are what they share with their clients and partners, so the card
        // shows only when there is someone to share them with.
        if (hasClients || hasPartners) {
            HighlightedActionCard(onClick = onQuicklinksClick)
        }
        ContactActionCard(
            icon = ImageVector.vectorResource(ThemeAccessors.localSizes.stamp.getResId()),
            text = stringResource(ResourceIds2.stateLicensesTitle),
            actionClick = onStateLicensesClick,
        )
        if (contact.displayShareButton) {
            ContactActionCard(
                icon = ImageVector.vectorResource(ThemeAccessors.localSizes.share.getResId()),
                text = stringResource(ResourceIds2.share_contact, contact.firstName),
                actionClick = { onShareClick(contact) },
            )
        }
        // Offered while the user's default officer (the profile) is someone else.
        if (loProfile?.contactId != contact.contactID) {
            ContactActionCard(
                icon = ImageVector.vectorResource(ThemeAccessors.localSizes.personCheck.getResId()),
                text = stringResource(ResourceIds2.makeDefaultLabel),
                actionClick = { makeServicerDefault(contact.contactID) },
            )
        }
        AddToContactsCard(contact)
    }
}
