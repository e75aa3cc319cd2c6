/*
 * Shows one contact as a centered column of cards spaced 16 dp apart. The column holds an optional
 * resend-invite card, then the contact's info card, then an add-to-contacts card.
 */
package app.contact2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contacts.model.Contact
import app.contacts.model.ContactId

@Composable
fun ContactCard(
    modifier: Modifier = Modifier,
    contact: Contact,
    currUserID: ContactId,
    invokeContactAction: ((ContactId, Contact) -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The resend card appears only when a callback is given, and pressing it passes the
        // current user's ID along with the shown contact.
        invokeContactAction?.let {
            ResendInviteCard(
                resendInvitePressed = { invokeContactAction(currUserID, contact) })
        }
        ContactInfoCard(
            contact = contact,
            websiteAction = {}
        )
        AddToContactsCard(contact)
    }
}
