/*
 * Renders a contact screen with a back-navigating top bar and a scrolling list. The list holds a
 * heading made from the profile's title, a card for that profile, and, when a support phone or
 * email exists, a support section. ProfileScreen calls stateProvider at each use instead of
 * keeping one snapshot, so every value is read fresh where it is needed. In the support section, a
 * tap on the phone or email button opens a tooltip showing the value, and a long press passes the
 * value to the caller. The Boolean given to emailClick tells the two email sources apart: true
 * from the profile card, false from the support section.
 */
package contact.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import app.contacts.profile.LoProfile
import app.design.ThemeAccessors
import app.graphql.R
import app.ui2.PlainTooltip
import app.ui2.simpleTitle
import app.ui2.tertiaryButton
import app.ui3.SnuiButtons
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * profilePhoneNumberClick and supportPhoneNumberClick are separate so callers can handle the
 * profile's phone and the support phone differently, while emailClick is shared and carries a
 * Boolean marking where the tap came from.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun ProfileScreen(
    stateProvider: () -> SupportState,
    modifier: Modifier = Modifier,
    profilePhoneNumberClick: (String) -> Unit,
    supportPhoneNumberClick: (String) -> Unit,
    emailClick: (String, Boolean) -> Unit,
    chatClick: () -> Unit,
    webSiteClick: (String) -> Unit,
    viewProfileClick: (LoProfile) -> Unit,
    onBack: () -> Unit
){
    // The same pinned behavior goes to the top bar and to the list's nestedScroll connection, so
    // the bar responds to the list's scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier,
        topBar = {
            simpleTitle (
                title = { Text(stringResource(R.string.contact_title)) },
                navigationIcon = { tertiaryButton(onClick = { onBack() }) },
                scrollBehavior = scrollBehavior
            )
        },

        ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The width cap of 610dp keeps the list narrow on wide screens, and the parent
            // Column's horizontal centering places the capped list in the middle.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .widthIn(max = 610.dp)
                    .nestedScroll(scrollBehavior.nestedScrollConnection),

                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                item {
                    // The title is lowercased before it is formatted into the heading string; for
                    // example, "Advisor" becomes "advisor".
                    val title = stateProvider.invoke().loProfile.title.lowercase()


                    Text(
                        text = stringResource(R.string.profile_contact_title, title),
                        style = ThemeAccessors.typography.h5
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // The card's email callback always passes true, which marks the email as
                    // coming from the profile. Its phone taps go to profilePhoneNumberClick, not
                    // the support handler.
                    ContactCard(
                        hasChecked = stateProvider.invoke().hasChat,
                        loProfile = stateProvider.invoke().loProfile,
                        phoneNumberClick = { profilePhoneNumberClick(it) },
                        emailClick = { s -> emailClick.invoke(s, true) },
                        chatClick = { chatClick() },
                        webSiteClick = { webSiteClick(it) },
                        viewProfileClick = { viewProfileClick(it) }
                    )
                }
                // The support item is added only when the phone or the email is non-blank, and
                // whitespace-only values count as blank. An hours message by itself does not make
                // the section appear.
                if (!stateProvider.invoke().supportPhoneFormatted.isBlank() || !stateProvider.invoke().supportEmail.isBlank()) {
                    item {
                        Spacer(modifier = Modifier.height(32.dp))
                        // The support phone handler and emailClick are passed through unchanged.
                        // ContactInfoSection itself supplies false as the email flag.
                        ContactInfoSection(
                            stateProvider.invoke().supportPhoneFormatted,
                            stateProvider.invoke().supportEmail,
                            stateProvider.invoke().supportHoursMessage,
                            supportPhoneNumberClick,
                            emailClick
                        )


                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable private fun ContactInfoSection(
    formattedPhone:String,
    email:String,
    hoursMessage: String,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String, Boolean) -> Unit
) {
    // A coroutine scope is needed because showing a tooltip suspends, and the click handlers
    // launch that call in this scope.
    val scope = rememberCoroutineScope()


    Text(
        text = stringResource(R.string.support_contact_title),
        modifier = Modifier
            .padding(bottom = 8.dp),
        style = ThemeAccessors.typography.h5,
    )
    // The hours text and its extra 16dp spacer show only when the message is non-blank, so an
    // empty message leaves no gap.
    if(!hoursMessage.isBlank()){
        Text(
            text = hoursMessage,
            modifier = Modifier
                .padding(bottom = 8.dp),
            style = ThemeAccessors.typography.body1,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    // Each column that is present gets weight 1. With both phone and email they split the width
    // equally, with a 40dp gap between them. With only one, it takes the full row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(40.dp)
    ) {
        if(!formattedPhone.isBlank())
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.support_phone_label),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = ThemeAccessors.typography.subtitle1,
                )
                HorizontalDivider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(16.dp))
                // remember keeps the tooltip state across recompositions. The state exists only
                // while the phone column is shown.
                val phoneTooltipState = remember { TooltipState() }

                PlainTooltip(
                    modifier = Modifier
                        .fillMaxWidth(), tooltipState = phoneTooltipState,
                    formattedPhone
                ) {
                    // A tap shows the value in the tooltip, a long press runs the action.
                    SnuiButtons.OutlinedTextButton(
                        content = {
                            Text(formattedPhone)
                        },
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .fillMaxWidth(),
                        trailingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                        onClick = {scope.launch{phoneTooltipState.show()}},
                        onLongClick = {onPhoneClick(formattedPhone)},
                    )
                }

            }
        if(!email.isBlank())
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.support_email_label),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = ThemeAccessors.typography.subtitle1,
                )
                HorizontalDivider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(16.dp))

                val emailTooltipState = remember { TooltipState() }

                PlainTooltip(
                    modifier = Modifier
                        .fillMaxWidth(), tooltipState = emailTooltipState,
                    email
                ) {
                    // This works like the phone button: a tap shows the email in its tooltip, and
                    // a long press calls onEmailClick with false, which tells the caller the email
                    // came from the support section and not the profile card.
                    SnuiButtons.OutlinedTextButton(
                        content = {
                            Text(email)
                        },
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .fillMaxWidth(),
                        trailingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                        onClick = {scope.launch{emailTooltipState.show()}},
                        onLongClick = {onEmailClick(email, false)},
                    )
                }

            }
    }
}
