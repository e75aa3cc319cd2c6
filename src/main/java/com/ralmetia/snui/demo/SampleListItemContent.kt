/*
 * Shows an avatar built from AvatarState.default() inside a Row, with no caller input.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui2.AvatarState
import app.ui2.SnuiAvatar

object SampleListItemContent {

    @Composable
    fun RowScope.Content() {
        SnuiAvatar(avatarState = AvatarState.default())
    }
}
