/*
 * Renders a sample partner card by building a PartnerContact from fixed literal values and passing
 * it to PartnerScreen.partnerContent with both actions enabled and an empty lambda for every
 * callback. No value is held with remember, so each composition builds the same contact and ids
 * again.
 */
package app.contact2

import androidx.compose.runtime.Composable
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact

object PartnerPreviewCard {
    @Composable
    fun Content() {
        val contactId = ContactId(ContactType.PARTNER)
        // The description is one long paragraph written out twice, which gives partnerContent a
        // multi-sentence bio to lay out.
        val partnerContact = PartnerContact(
            contactId = contactId,
            firstName = "Partner",
            lastName = "Man",
            businessPhone = "5555550100",
            email = "partner@mail.example",
            websiteAddress = "https://partner.example",
            description = "Hello Mr. borrower. I'm a Partner. I like to sell houses, play sports, and cook delicious food. My manager says I need to make a longer bio so that I sound more interesting, so here I am typing a bunch of random stuff. Maybe I should just copy paste the last sentence here, but it's fine. I'll just keep spouting out nonsense. Hello Mr. borrower. I'm a Partner. I like to sell houses, play sports, and cook delicious food. My manager says I need to make a longer bio so that I sound more interesting, so here I am typing a bunch of random stuff. Maybe I should just copy paste the last sentence here, but it's fine. I'll just keep spouting out nonsense.",
        )

        // Because every callback is a no-op, taps on the actions, user selection, and phone or
        // address edits leave this preview unchanged. Only the ids, the contact data and the two
        // enabled flags affect what is drawn.
        PartnerScreen.partnerContent(
            contactId = ContactId(ContactType.SERVICER),
            partner = partnerContact,
            onUserSelected = { },
            firstActionEnabled = true,
            onFirstAction = { },
            onSecondAction = { },
            onPhoneChanged = { },
            secondActionEnabled = true,
            onAddressChanged = { },
        )
    }
}
