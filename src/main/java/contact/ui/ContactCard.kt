/*
 * Renders a contact card for one LoProfile: a rounded surface with a header (avatar, name and
 * title) beside a contact column, and a footer button that opens the full profile. ContactCard
 * builds the frame and passes the profile and click callbacks down to RenderHeader and
 * RenderContactDetails. Those two only read fields from LoProfile. Every user action goes back up
 * through a callback that carries the relevant value, so dialing, mailing, chatting and navigation
 * stay with the caller. Contact rows appear only for non-empty fields, and the chat button appears
 * only when hasChecked is true.
 */
package contact.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui3.Button
import app.ui.cards.CardFooter
import app.ui2.AvatarState
import app.ui2.PlainTooltip
import app.ui2.SnuiAvatar
import app.ui2.SnuiAvatarSize
import kotlinx.coroutines.launch
import app.contacts.profile.LoProfile
import app.graphql.ResourceIds2
import app.design.ThemeAccessors

/**
 * hasChecked defaults to true, so callers that omit it get the chat button, and passing false is
 * the only way to hide it.
 */
@Composable
internal fun ContactCard(
    modifier: Modifier = Modifier,
    hasChecked: Boolean = true,
    loProfile: LoProfile,
    phoneNumberClick: (String) -> Unit,
    emailClick: (String) -> Unit,
    chatClick: () -> Unit,
    webSiteClick: (String) -> Unit,
    viewProfileClick: (LoProfile) -> Unit
) {
    // The same medium shape is used for the background and the clip, so the footer and any child
    // drawn to the edge are cut to the rounded corners rather than showing square corners over the
    // background.
    Box(
        modifier = modifier
            .background(ThemeAccessors.colors.surface, ThemeAccessors.shapes.medium)
            .clip(ThemeAccessors.shapes.medium),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            // SpaceBetween pushes the header to the start and the contact column to the end. The
            // 40dp top padding has no matching bottom padding because the 24dp spacer below
            // supplies that gap.
            Row(
                modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header is fixed at 222dp, so long names wrap inside it and the contact
                // column gets whatever width the row has left.
                RenderHeader(
                    modifier = Modifier.width(222.dp),
                    loProfile = loProfile
                )

                Column {
                    Text(
                        text = stringResource(ResourceIds2.contactSectionTitle),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = ThemeAccessors.typography.h6
                    )
                    HorizontalDivider(Modifier.fillMaxWidth())

                    // buttons for phone, email, chat and website links
                    RenderContactDetails(
                        hasChecked = hasChecked,
                        loProfile = loProfile,
                        phoneNumberClick = phoneNumberClick,
                        emailClick = emailClick,
                        chatClick = chatClick,
                        webSiteClick = webSiteClick,
                    )
                }
            }

            Spacer(Modifier.height(24.dp))

            CardFooter {
                // The label formats firstName into the resource string. The click hands back the
                // whole profile rather than one field, unlike the contact buttons.
                Button(
                    label = {
                        Text(stringResource(ResourceIds2.viewProfileLabel, loProfile.firstName))
                    },
                    modifier = Modifier.padding(16.dp).align(Alignment.Center),
                    onClick = {
                        viewProfileClick(
                            loProfile
                        )
                    }
                )
            }
        }
    }
}

@Composable
private fun RenderHeader(modifier: Modifier = Modifier, loProfile: LoProfile) {
    // Avatar, name and title
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = modifier,
    ) {
        SnuiAvatar(
            snuiAvatarState = AvatarState(
                url = loProfile.profileImgUrl,
                firstName = loProfile.firstName,
                lastName = loProfile.lastName,
                avatarSize = SnuiAvatarSize.Large,
            ),
            modifier = Modifier.padding(bottom = 16.dp),
        )
        // The name is centered so that it stays under the avatar when it wraps inside the
        // fixed-width header.
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = loProfile.displayName,
            style = ThemeAccessors.typography.h5,
            textAlign = TextAlign.Center,
        )

        // The title is lowercased before it is formatted into the resource string, so a stored
        // title of "Loan Officer" is shown as "loan officer".
        Text(
            text = stringResource(ResourceIds2.titleLabel, loProfile.title.lowercase()),
            style = ThemeAccessors.typography.caption,
            color = ThemeAccessors.colors.textSecondary,
        )
    }
}

/**
 * The opt-in is needed for TooltipState, which the email and website rows create. The function
 * emits its blocks straight into the caller's Column. Each block comes with its own leading
 * spacer, so a hidden field leaves no gap behind.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RenderContactDetails(
    hasChecked: Boolean,
    loProfile: LoProfile,
    phoneNumberClick: (String) -> Unit,
    emailClick: (String) -> Unit,
    chatClick: () -> Unit,
    webSiteClick: (String) -> Unit,
) {
    // One scope, tied to this composable's time in the composition, is shared by both tooltip
    // rows. Coroutines launched in it are cancelled when the card leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // PHONE NUMBER ROW
    if (loProfile.phone.isNotEmpty()) {
        // Visibility depends on the raw phone field, while the label and the callback use
        // formattedPhone. This first row gets 24dp to stand off the divider. If phone is empty,
        // the office row comes first and sits only 16dp below the divider.
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
        ) {
            Button(
                label = {
                    Text(loProfile.formattedPhone)
                },
                onClick = {
                    phoneNumberClick(
                        loProfile.formattedPhone
                    )
                },
                icon = {
                    Icon(Icons.Default.Phone, contentDescription = null)
                },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )

            Text(
                text = stringResource(ResourceIds2.phoneLabel),
                style = ThemeAccessors.typography.caption,
                color = ThemeAccessors.colors.textSecondary
            )
        }
    }

    // ALT PHONE NUMBER ROW
    if (loProfile.officePhone.isNotEmpty()) {
        // The office number goes through the same phoneNumberClick as the main number, so the
        // caller can tell them apart only by the string it receives.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
        ) {
            Button(
                label = {
                    Text(loProfile.formattedOfficePhone)
                },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                onClick = {
                    phoneNumberClick(
                        loProfile.formattedOfficePhone,
                    )
                },
                icon = {
                    Icon(Icons.Default.Phone, contentDescription = null)
                },
            )
            Text(
                text = stringResource(ResourceIds2.altPhoneLabel),
                style = ThemeAccessors.typography.caption,
                color = ThemeAccessors.colors.textSecondary
            )
        }
    }

    // CHAT BUTTON
    if (hasChecked) {
        Spacer(modifier = Modifier.height(16.dp))

        // The chat button sits directly in the column, with no Row or caption. chatClick takes no
        // argument because the caller already holds the profile.
        Button(
            label = {
                Text(
                    text = stringResource(ResourceIds2.chatWithLabel, loProfile.firstName)
                )
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            onClick = {
                chatClick()
            },
            icon = {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
            },
        )
    }

    // EMAIL ROW
    if (loProfile.email.isNotEmpty()) {
        // remember is inside the if, so this tooltip state is created when a non-empty email
        // enters the composition and is dropped if the email later becomes empty. The website row
        // keeps its own separate state.
        val toolTipState = remember { TooltipState() }
        Spacer(modifier = Modifier.height(16.dp))
        // The tooltip carries the full email while the button label is cut to one line with an
        // ellipsis, so a long address can be read in full only through the tooltip.
        PlainTooltip(
            modifier = Modifier.fillMaxWidth(),
            tooltipState = toolTipState,
            text = loProfile.email,
            content = {
                Button(
                    label = {
                        Text(loProfile.email, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    },
                    icon = {
                        Icon(Icons.Default.Email, contentDescription = null)
                    },
                    onClick = {
                        emailClick(
                            loProfile.email,
                        )
                    },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    // shows the full address in the tooltip
                    onDisabledClicked = {
                        coroutineScope.launch {
                            // show suspends, so it cannot be called directly from the click lambda
                            // and is launched in the shared scope instead.
                            toolTipState.show()
                        }
                    }
                )
            }
        )
    }

    // WEB SITE ROW
    if (loProfile.website.isNotEmpty()) {
        val toolTipState = remember { TooltipState() }
        Spacer(modifier = Modifier.height(16.dp))
        // This follows the email row's pattern: it has its own state, shows the full website text
        // in the tooltip and uses a one-line label that is ellipsized when it is too long.
        PlainTooltip(
            modifier = Modifier.fillMaxWidth(),
            tooltipState = toolTipState,
            text = loProfile.website,
            content = {
                Button(
                    label = {
                        Text(loProfile.website, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    },
                    icon = {
                        Icon(Icons.Default.Info, contentDescription = null)
                    },
                    onClick = {
                        webSiteClick(
                            loProfile.website,
                        )
                    },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    // shows the full address in the tooltip
                    onDisabledClicked = {
                        coroutineScope.launch {
                            toolTipState.show()
                        }
                    }
                )
            }
        )

    }
    // This spacer is always added, even when every row is hidden, so the column keeps 16dp of
    // space below its last element.
    Spacer(modifier = Modifier.height(16.dp))
}
