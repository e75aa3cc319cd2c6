/*
 * Shows contacts as clickable rows inside a sheet surface. ProfileList copies the incoming list,
 * emits one ProfileRow per entry with a thin divider between neighbours, and hands the same click
 * callback to every row. Each row shows an avatar built from the profile's names, a label and a
 * trailing icon, and reports its own profile when tapped.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.contacts.profile.Profile
import app.design.ThemeAccessors
import app.forms3.navBarPaddingWithColor

/**
 * UI components for profile list display.
 */
object ProfileListUi {

    @Composable
    fun ProfileRow(profile: Profile, onClick: (Profile) -> Unit) {
        ProfileRowContent(profile, onClick)
    }

    @Composable
    private fun ProfileRowContent(profile: Profile, onClick: (Profile) -> Unit) {
        // The full-width row is the click target, and the tap passes the row's own profile object
        // back rather than an index.
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .clickable { onClick(profile) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The avatar gets its content from the first and last name, while the display name
            // serves as the accessibility description.
            app.ui2.SnuiAvatar(
                snuiAvatarState = app.ui2.AvatarState(
                    firstName = profile.firstName,
                    lastName = profile.lastName,
                    contentDescription = profile.displayName,
                    avatarSize = app.ui2.SnuiAvatarSize.Small
                ),
                modifier = androidx.compose.ui.Modifier.padding(
                    top = 16.dp,
                    end = 8.dp,
                    bottom = 16.dp
                )
            )

            // Weight 1f lets the label take all leftover width, which pushes the icon to the row's
            // end edge. The label uses only the last name.
            Text(
                "Contact ${profile.lastName}",
                modifier = Modifier.weight(1f),
                style = ThemeAccessors.typography.body1,
                color = ThemeAccessors.colors.onSurface
            )
            // The null content description marks the icon as decorative, so accessibility services
            // skip it.
            androidx.compose.material.Icon(
                imageVector = ImageVector.vectorResource(id = app.common.theme.DrawableIds.ic_profile_row_trailing),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = ThemeAccessors.colors.onSurface
            )
        }
    }

    @Composable
    fun ProfileList(profiles: List<Profile>, onClick: (Profile) -> Unit) {
        // Snapshot of the list, taken again whenever a new profiles argument arrives
        val profilesSnapshot = remember(profiles) { profiles.toList() }

        app.animation.SheetSurface(
            modifier = androidx.compose.ui.Modifier.navBarPaddingWithColor()
        ) {
            Column(
                modifier = androidx.compose.ui.Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows come from the snapshot, which follows each new profiles argument.
                profilesSnapshot.forEachIndexed { idx, profile ->
                    ProfileRow(profile = profile, onClick = onClick)
                    // Dividers go only between rows. Three profiles get dividers after indices 0
                    // and 1 but not after 2. An empty list draws neither rows nor dividers.
                    if (idx != profilesSnapshot.lastIndex) {
                        androidx.compose.material.Divider(
                            color = app.design.ColorTokens.surfaceBright,
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }
}
