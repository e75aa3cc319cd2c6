/*
 * Supplies a row-scoped composable that shows an extra-small avatar for a demo toolbar title.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui2.AvatarState
import app.ui2.SnuiAvatar
import app.ui2.SnuiAvatarSize

object AndroidDemoToolbarTitle {

    @Composable
    fun RowScope.Content(color: Color) {
        // Every visual input comes from this AvatarState, whose first and last name are fixed
        // strings.
        SnuiAvatar(avatarState = AvatarState(
            firstName = "Android",
            lastName = "Demo",
            avatarSize = SnuiAvatarSize.ExtraSmall
        ))
    }
}
