/*
 * Draws a row of overlapping avatars for a list of profiles and sends taps to one callback. The
 * list comes from the provider, or from two placeholder profiles in preview mode. Taps are handled
 * at two levels: the enclosing box takes taps for the whole stack, and each avatar takes its own
 * tap.
 */
package app.home.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.profile.LoProfile
import app.contacts.profile.Profile
import app.forms3.testTagged
import app.ui2.AvatarState
import app.ui2.ClickableAvatar

@Composable
fun showAvatarStack(
    modifier: Modifier,
    profilesProvider: () -> List<Profile>,
    isExpanded: Boolean,
    avatarSize: Float,
    isPreview: Boolean = false,
    onClick: (Boolean, List<Profile?>) -> Unit,
) {
    // profilesProvider is called on every composition, so the list follows the provider's
    // current profiles.
    val avatarProfiles = run {
        // Outside preview the provider's profiles are used as they are.
        if (!isPreview) {
            profilesProvider()
        } else {
            // Two entries are enough to show the overlap, and because loading = isPreview below,
            // both draw in their loading state.
            listOf(
                // 1st avatar -> 0 index
                LoProfile(contactId = ContactId(contactType = ContactType.SERVICER, "")),
                // 2nd avatar -> 1st index
                LoProfile(contactId = ContactId(contactType = ContactType.SERVICER, "")),
            )
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .then(
                    if (avatarProfiles.size > 1) {
                        // Each profile adds avatarSize - 8 of width, so two profiles at avatarSize
                        // 40 give 2 * 32 = 64dp; a single profile gets no width here and the box
                        // wraps its content.
                        Modifier.width((avatarProfiles.size * (avatarSize - 8)).dp)
                    } else {
                        Modifier
                    }
                )
                .then(
                    if (!isExpanded || avatarProfiles.size == 1) {
                        // When collapsed, or with only one profile, a tap on the box reports false
                        // with the full list.
                        Modifier.clickable {
                            onClick(
                                false,
                                avatarProfiles,
                            )
                        }
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Avatar i is shifted left by i * (avatarSize - 8); at size 40, index 1 sits at -32dp,
            // so neighbours overlap by 8dp. A tap on an avatar sends the inverse of isExpanded
            // with only that profile, and the three-dot marker follows isExpanded.
            avatarProfiles.forEachIndexed { index, profile ->
                ClickableAvatar(
                    modifier = Modifier.align(Alignment.CenterStart)
                        .offset(x = -(index * (avatarSize - 8)).dp)
                        .testTagged("Avatar Image $index"),
                    snuiAvatarState = AvatarState(
                        url = profile.profileImgUrl.takeIf { it.isNotEmpty() },
                        firstName = profile.firstName,
                        lastName = profile.lastName,
                        loading = isPreview,
                        showThreeDot = isExpanded,
                    ),
                    onClick = { onClick(!isExpanded, listOf(profile)) },
                    size = avatarSize.dp,
                )
            }
        }
    }
}
