/*
 * Builds a contact screen: a scaffold whose top bar has a back button, over a lazy list that shows
 * a profile contact card and then, only when a support phone or e-mail exists, a support section.
 * State is read through stateProvider at each use rather than held as a snapshot. Every tap goes
 * to a caller-supplied callback, so nothing is handled here. The shared e-mail callback gets true
 * when the tap came from the profile card and false when it came from the support section.
 */
package contact.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.contacts.profile.LoProfile
import app.ui2.tertiaryButton
import app.ui2.BackButton
import app.ui2.SnuiTopAppBar
import app.design.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun contactScreen(
    stateProvider: () -> SupportState,
    modifier: Modifier = Modifier,
    profilePhoneNumberClick: (String) -> Unit,
    supportPhoneNumberClick: (String) -> Unit,
    emailClick: (String, Boolean) -> Unit,
    chatClick: () -> Unit,
    webSiteClick: (String) -> Unit,
    viewProfileClick: (LoProfile) -> Unit,
    onBack: () -> Unit,
) {
    // The same pinned scroll behavior goes to both the top bar and the list's nestedScroll
    // modifier. Without that connection the bar would not react when the list scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = modifier,
        topBar = {
            SnuiTopAppBar(
                title = { Text(text = stringResource(R.string.contact_title)) },
                navigationIcon = { BackButton(onClick = { onBack() }) },
                scrollBehavior = scrollBehavior
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(innerPadding).nestedScroll(scrollBehavior.nestedScrollConnection),
            contentPadding = PaddingValues(16.dp, 8.dp)
        ) {
            // The title, spacer and card sit in one list item, so they always appear and scroll
            // together.
            item {
                Text(
                    text = stringResource(
                        R.string.profile_contacts_title,
                        stateProvider().loProfile.title.lowercase()
                    ),
                    style = AppTheme.typography.subtitle1
                )
                Spacer(Modifier.height(24.dp))

                // The profile e-mail tap is wrapped so that it passes true as the second argument,
                // which tells the caller it came from the profile card.
                contactCard(
                    showChat = stateProvider().hasChat,
                    loProfile = stateProvider().loProfile,
                    phoneNumberClick = { profilePhoneNumberClick(it) },
                    emailClick = { email -> emailClick(email, true) },
                    chatClick = { chatClick() },
                    webSiteClick = { webSiteClick(it) },
                    viewProfileClick = { viewProfileClick(it) }
                )
            }

            // The support section is shown only when there is a phone number or an e-mail to offer
            if (stateProvider().supportPhoneFormatted.isNotBlank() || stateProvider().supportEmail.isNotBlank()) {
                // The 32dp gap sits inside this conditional item, so it only appears when the
                // support section is shown.
                item {
                    Spacer(Modifier.height(32.dp))
                    // emailClick is passed unwrapped, and contactDetails supplies false itself.
                    contactDetails(
                        stateProvider().supportPhoneFormatted,
                        stateProvider().supportEmail,
                        stateProvider().supportHoursMessage,
                        supportPhoneNumberClick,
                        emailClick
                    )
                }
            }
        }
    }
}

/**
 * Support heading, followed by the hours message, phone and e-mail entries that are not blank.
 */
@Composable
private fun contactDetails(
    formattedPhone: String,
    email: String,
    hoursMessage: String,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String, Boolean) -> Unit,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The heading is always drawn. Because the caller checks only phone and e-mail, an hours
    // message alone never shows this section.
    Text(
        text = stringResource(R.string.support_contacts_title),
        modifier = Modifier.padding(bottom = 8.dp),
        style = AppTheme.typography.subtitle1
    )
    // A non-blank hours message gets 8dp bottom padding plus a 16dp spacer before the entries.
    if (hoursMessage.isNotBlank()) {
        Text(
            text = hoursMessage,
            modifier = Modifier.padding(bottom = 8.dp),
            style = AppTheme.typography.body1
        )
        Spacer(Modifier.height(16.dp))
    }
    if (formattedPhone.isNotBlank()) {
        // The callback receives the formatted number exactly as it is displayed, not a separately
        // normalized value.
        tertiaryButton(
            content = { Text(text = formattedPhone) },
            modifier = Modifier.padding(vertical = 8.dp),
            leadingIcon = { Icon(Icons.Filled.Phone, contentDescription = null) },
            onClick = {
                onPhoneClick(formattedPhone)
            }
        )
        Spacer(Modifier.height(16.dp))
    }
    // The e-mail entry is last, so no spacer follows it.
    if (email.isNotBlank()) {
        tertiaryButton(
            content = { Text(text = email) },
            modifier = Modifier.padding(vertical = 8.dp),
            leadingIcon = { Icon(Icons.Filled.Email, contentDescription = null) },
            onClick = {
                onEmailClick(email, false)
            }
        )
    }
}
