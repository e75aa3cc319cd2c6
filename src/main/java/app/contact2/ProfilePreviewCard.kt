/*
 * Renders a sample loan-officer contact section. It builds an app.contact.LOContact, used here
 * under the alias LoContact, and an LoProfile from literals, then passes both to ContactSection
 * with 16dp horizontal padding. All callbacks are empty lambdas and both actions are enabled, so
 * the preview shows layout and data but does not react to input.
 */
package app.contact2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contact.LOContact as LoContact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.profile.LoProfile

object ProfilePreviewCard {
    @Composable
    fun Content() {
        // This id is built from the type alone and is used only by the contact, not by the profile
        // below.
        val contactId = ContactId(ContactType.SERVICER)
        val contact = LoContact(
            contactId = contactId,
            avatarUri = "images/profile_sihlouette.png",
            firstName = "Taylor Quinn",
            lastName = "Morgan",
            businessPhone = "5555550100",
            email = "officer@mail.example",
            designation = "Loan Officer",
            extension = "5555550101",
            websiteAddress = "https://loanofficer.example",
            description = "Hello Mr. borrower. I'm a Loan Officer. I like to lend money, play sports, and cook delicious food. My manager says I need to make a longer bio so that I sound more interesting, so here I am typing a bunch of random stuff. Maybe I should just copy paste the last sentence here, but it's fine. I'll just keep spouting out nonsense. Hello Mr. borrower. I'm a Partner. I like to sell houses, play sports, and cook delicious food. My manager says I need to make a longer bio so that I sound more interesting, so here I am typing a bunch of random stuff. Maybe I should just copy paste the last sentence here, but it's fine. I'll just keep spouting out nonsense.",
        )

        // The profile gets its own ContactId, built with an explicit second argument, so it is a
        // separate object from contactId above.
        val profile = LoProfile(
            contactId = ContactId(ContactType.SERVICER, "12")
        )

        // The only modifier here is horizontal padding, which adds 16dp at the start and end of
        // whatever ContactSection lays out. The enabled flags and empty lambdas mean actions look
        // active but do nothing when used.
        ContactSection(
            modifier = Modifier.padding(horizontal = 16.dp),
            contact = contact,
            profile = profile,
            onUserSelected = { },
            onFirstAction = { },
            firstActionEnabled = true,
            onSecondAction = { },
            onPhoneChanged = { },
            secondActionEnabled = true,
            onAddressChanged = { },
        )
    }
}
