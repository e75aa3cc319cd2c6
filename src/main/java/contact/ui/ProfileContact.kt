/*
 * Builds a scrollable contact card for one LoProfile. The card shows a header with avatar, name
 * and title, then a column of contact rows, then a footer button that opens the full profile.
 * contactCard wires the caller's click callbacks through to contactRows and the footer, so the
 * composables hold no state of their own. The only state is a TooltipState for each of the email
 * and website rows, plus one coroutine scope used to show those tooltips on long press. Each row
 * appears only when its profile field is non-empty, and the chat row appears only when showChat is
 * set.
 */
package contact.ui

import app.R
import app.contacts.profile.LoProfile
import app.design.ThemeAccessors
import app.ui.cards.CardFooter
import app.ui.cards.SNUICard
import app.ui2.SnuiAvatar
import app.ui2.AvatarState
import app.ui2.PlainTooltip
import app.ui2.SnuiAvatarSize
import app.ui3.SnuiButtons
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Each callback gets the value shown on screen, such as the formatted phone number, or the whole
 * profile for viewProfileClick. showChat defaults to true, so callers must pass false to hide the
 * chat row.
 */
@Composable
fun contactCard(modifier: Modifier = Modifier, showChat: Boolean = true, loProfile: LoProfile, phoneNumberClick: (String) -> Unit, emailClick: (String) -> Unit, chatClick: () -> Unit, webSiteClick: (String) -> Unit, viewProfileClick: (LoProfile) -> Unit) {
    // Vertical scrolling is on so that a profile with every row filled can still be scrolled
    // inside a card of limited height.
    SNUICard(modifier = modifier, verticalScrollEnabled = true, content = {
        profileHeader(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), loProfile)
        contactRows(showChat, loProfile, phoneNumberClick = {
            phoneNumberClick(it)
        }, emailClick = {
            emailClick(it)
        }, chatClick = {
            chatClick()
        }, webSiteClick = {
            webSiteClick(it)
        })
    }, footer = {
        CardFooter {
            // The footer label puts the first name into a format string, and the click passes the
            // entire LoProfile rather than a single field.
            SnuiButtons.draw(text = {
                Text(stringResource(R.string.contact_view_profile, loProfile.firstName))
            }, modifier = Modifier.align(Alignment.Center).padding(16.dp), trailingIcon = {
                Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null)
            }, onClick = {
                viewProfileClick(loProfile)
            })
        }
    })
}
//region parts
/**
 * **------------------------------------------ LO Avatar Card  --------------------------------------------------**
 */

/**
 *  Avatar Card
 */
@Composable
private fun profileHeader(modifier: Modifier = Modifier, loProfile: LoProfile) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The avatar gets the image URL together with first and last name, and SnuiAvatar decides
        // what to draw from them.
        SnuiAvatar(modifier = Modifier.padding(end = 8.dp), snuiAvatarState = AvatarState(url = loProfile.profileImgUrl, firstName = loProfile.firstName, lastName = loProfile.lastName, avatarSize = SnuiAvatarSize.Medium))
        Column(Modifier) {
            Text(loProfile.fullName, style = ThemeAccessors.localExtras.h3.copy(fontWeight = FontWeight.SemiBold))
            // The title is lowercased before it goes into the format string, so "Manager" displays
            // as "manager" in the caption.
            Text(stringResource(R.string.contact_title_format, loProfile.title.lowercase()), color = ThemeAccessors.colors.textSecondary, style = ThemeAccessors.localExtras.caption)
        }
    }
}
/**
 *  Avatar Card phone, chat, email and website rows
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun contactRows(showChat: Boolean, loProfile: LoProfile, phoneNumberClick: (String) -> Unit, emailClick: (String) -> Unit, chatClick: () -> Unit, webSiteClick: (String) -> Unit) {
    // The scope is remembered so the long-press handlers can call the suspending
    // TooltipState.show() from a plain click lambda.
    val scope = rememberCoroutineScope()
    // The row depends on the raw phone being non-empty, but the button shows and reports
    // formattedPhone.
    if (loProfile.phone.isNotEmpty()) {
        Spacer(Modifier.height(24.dp))
        Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
            SnuiButtons.draw(text = {
                Text(loProfile.formattedPhone)
            }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), leadingIcon = {
                Icon(painterResource(R.drawable.ic_phone), contentDescription = null)
            }, onClick = {
                phoneNumberClick(loProfile.formattedPhone)
            })
            Text(stringResource(R.string.contact_mobile_label), color = ThemeAccessors.colors.textSecondary, style = ThemeAccessors.localExtras.body1)
        }
    }
    // The office number uses the same phoneNumberClick callback as the mobile row, so the caller
    // cannot tell which of the two numbers was tapped.
    if (loProfile.officePhone.isNotEmpty()) {
        Spacer(Modifier.height(24.dp))
        Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
            SnuiButtons.draw(text = {
                Text(loProfile.formattedOfficePhone)
            }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), leadingIcon = {
                Icon(painterResource(R.drawable.ic_office_phone), contentDescription = null)
            }, onClick = {
                phoneNumberClick(loProfile.formattedOfficePhone)
            })
            Text(stringResource(R.string.contact_office_label), color = ThemeAccessors.colors.textSecondary, style = ThemeAccessors.localExtras.body1)
        }
    }
    // Unlike the other rows, this one depends on the flag and not on any profile field.
    if (showChat) {
        Spacer(Modifier.height(24.dp))
        SnuiButtons.draw(text = {
            Text(stringResource(R.string.contact_chat_with, loProfile.firstName))
        }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), leadingIcon = {
            Icon(painterResource(R.drawable.ic_chat), contentDescription = null)
        }, onClick = {
            chatClick()
        })
    }
    // The TooltipState is remembered inside the if. If the email becomes empty, its state leaves
    // the composition and a fresh one is created when the row comes back.
    if (loProfile.email.isNotEmpty()) {
        val state = remember { TooltipState() }
        Spacer(Modifier.height(24.dp))
        // The button label is cut to one line with an ellipsis, so the tooltip is the way to read
        // the full address.
        PlainTooltip(Modifier.fillMaxWidth(), state, loProfile.email) {
            SnuiButtons.draw(text = {
                Text(loProfile.email, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), leadingIcon = {
                Icon(painterResource(R.drawable.ic_email), contentDescription = null)
            }, onLongClick = {
                // Show Tooltip
                scope.launch {
                    // show() suspends until the tooltip is dismissed, which is why it runs in its
                    // own launched coroutine instead of blocking the click handler.
                    state.show()
                }
            }, onClick = {
                emailClick(loProfile.email)
            })
        }
    }
    if (loProfile.website.isNotEmpty()) {
        val state = remember { TooltipState() }
        Spacer(Modifier.height(24.dp))

        // This mirrors the email row, with its own separate TooltipState, so the two tooltips open
        // and close independently.
        PlainTooltip(Modifier.fillMaxWidth(), state, loProfile.website) {
            SnuiButtons.draw(text = {
                Text(loProfile.website, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), leadingIcon = {
                Icon(painterResource(R.drawable.ic_website), contentDescription = null)
            }, onLongClick = {
                // Show Tooltip
                scope.launch {
                    state.show()
                }
            }, onClick = {
                webSiteClick(loProfile.website)
            })
        }
    }
    // This bottom gap is added even when no rows are shown, which leaves 16dp below the header.
    Spacer(Modifier.height(16.dp))
}
//endregion
