/*
 * Builds a contact picker. ContactList shows a header and then one of three states: an illustrated
 * empty message for an empty list, ten placeholder rows while the list is null, or one clickable
 * ContactSummary row per contact. ContactSummary draws an avatar, a title and an optional
 * subtitle, and switches to circular skeleton shapes when it is given null. Titles and subtitles
 * pass through localizeRole so one fixed label is swapped for a string resource. The list scrolls
 * back to its top whenever the contacts argument changes.
 */
package app.chat.composer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.chat.channel.AvatarSource
import app.design.Illustration
import app.design.ThemeAccessors as SnuiTheme
import app.design.secondaryTint as SurfaceTintColor
import app.forms3.debouncedClickable
import app.forms3.placeholder as skeletonize
import app.ui2.AvatarStack
import app.ui2.SnuiAvatarSize
import app.ui.cards.EmptyState

/**
 * Renders one contact row with avatar, title and subtitle, or skeleton placeholders while loading.
 *
 * @param contact Contact data to render, or null for loading state.
 * @param modifier Optional UI modifier for the row container.
 */
@Composable
private fun ContactSummary(
    contact: AvatarSource?,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min makes the row's height the smallest height that fits its children, so the
    // avatar box and the text column share one row height.
    Row(
        modifier = modifier.height(IntrinsicSize.Min).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .padding(end = 16.dp)
                    .then(
                        if (contact == null) {
                            // With no contact, the box is forced to the extra-small avatar size
                            // and drawn as a circular placeholder, so the skeleton takes up the
                            // avatar's space. With a contact, no size is set and AvatarStack
                            // decides the size.
                            Modifier.size(SnuiAvatarSize.ExtraSmall.size).skeletonize(true, shape = CircleShape)
                        } else {
                            Modifier
                        },
                    ),
        ) {
            // A null contact gives an empty list, so nothing is drawn inside the placeholder box.
            AvatarStack(avatarStates = contact?.toAvatarStates(SnuiAvatarSize.ExtraSmall) ?: emptyList())
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier,
        ) {
            // For a null contact, localizeRole returns an empty string, so the 180 by 16 dp
            // placeholder modifier is what gives the skeleton title its visible width.
            Text(
                text = contact?.title.localizeRole(),
                modifier =
                    if (contact != null) {
                        Modifier
                    } else {
                        Modifier.size(180.dp, 16.dp).skeletonize(true, shape = CircleShape)
                    },
                color = SnuiTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SnuiTheme.typography.button,
            )
            // Loading rows always get a 240 dp subtitle placeholder. A loaded contact with a blank
            // subtitle gets no second line, so its row is shorter than a skeleton row.
            if (contact == null) {
                Box(modifier = Modifier.size(240.dp, 16.dp).skeletonize(true, shape = CircleShape))
            } else if (contact.subtitle.isNotBlank()) {
                Text(
                    text = contact.subtitle.localizeRole(),
                    color = SnuiTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SnuiTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Renders the selectable contact list.
 *
 * @param contacts Loaded contacts, or null for loading state.
 * @param modifier Optional UI modifier for the list container.
 * @param onContactSelected Called when a contact is chosen.
 */
@Composable
fun ContactList(
    contacts: List<AvatarSource>?,
    modifier: Modifier = Modifier,
    onContactSelected: (AvatarSource) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.chats_view_dialog_contacts_pin_title),
            modifier = Modifier.padding(vertical = 8.dp),
            color = SurfaceTintColor,
            style = SnuiTheme.typography.button,
        )
        val listState = rememberLazyListState()
        // Keys are compared by equality, so the scroll to item 0 runs on the first composition,
        // when null becomes a loaded list, and when a list with different contents arrives. It
        // does not run for a new list with the same contents.
        LaunchedEffect(contacts) { listState.animateScrollToItem(0) }
        // Comparing with true sends null to the skeleton branch below. Only a non-null empty list
        // shows the empty state.
        if (contacts?.isEmpty() == true) {
            EmptyState(Illustration.ContactSearch) {
                Text(text = stringResource(R.string.new_message_no_contacts))
            }
        } else {
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // Skeleton rows get the same padding as real rows but no click handler, so nothing
                // can be selected while loading.
                if (contacts == null) {
                    // Ten skeleton rows while the contacts are loading
                    items(arrayOfNulls<AvatarSource>(10)) { contact ->
                        ContactSummary(
                            contact = contact,
                            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        )
                    }
                } else {
                    // Keys let LazyColumn keep item identity when the list changes. Compose
                    // rejects duplicate keys, so stableKey must be unique within the list.
                    items(
                        contacts,
                        key = { contact -> contact.stableKey },
                    ) { contact ->
                        ContactSummary(
                            contact = contact,
                            modifier =
                                Modifier
                                    .padding(top = 16.dp, bottom = 8.dp)
                                    .debouncedClickable(true) { onContactSelected(contact) },
                        )
                    }
                }
            }
        }
    }
}

/** Replaces the "Loan Team" label with its localized string; null becomes empty. */
@Composable
private fun String?.localizeRole(): String =
    when (this) {
        // The label must match exactly, including case, to be replaced. Every other string is
        // returned unchanged.
        null -> ""
        "Loan Team" -> stringResource(R.string.role_loan_team_short)
        else -> this
    }
