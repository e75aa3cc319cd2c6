/*
 * Draws a full-width snackbar row on a background with the theme's small shape: an optional icon,
 * then the message, then an optional bold header at the end. The background colour, the icon tint
 * and both text colours all come from the OLD snackbar level.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.animation.SnackbarDisplayData
import app.forms3.drawableResId
import app.animation.getLevelColor
import app.animation.getLevelContentColor
import app.R.string as StringIds

/**
 * Each recomposition resolves the icon's resource id again through drawableResId and the current
 * Context, and reads its description string from the app's string resources.
 */
@Composable
fun snackbar(snuiSnackbarData: SnackbarDisplayData) {
    Row(
        modifier = Modifier
            .background(SnackbarDisplayData.SnackbarLevel.OLD.getLevelColor(), ThemeAccessors.shapes.small)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // When the icon is null, no Icon is placed and the message takes an 8 dp start inset
        // instead. This matches the 8 dp start gap that the icon's own padding would give.
        if (snuiSnackbarData.icon != null) {
            Icon(
                imageVector = ImageVector.vectorResource(
                    drawableResId(
                        snuiSnackbarData.icon,
                        LocalContext.current
                    )
                ),
                contentDescription = LocalContext.current.getString(StringIds.snackbarIconDescription),
                modifier = Modifier.padding(8.dp),
                tint = SnackbarDisplayData.SnackbarLevel.OLD.getLevelContentColor()
            )
        }
        // weight(1f) gives the message all the width left over by the icon and header, which
        // pushes the header to the row's end.
        Text(
            text = snuiSnackbarData.message,
            modifier = Modifier
                .padding(
                    // Without an icon the message needs its own start inset
                    start = (if (snuiSnackbarData.icon == null) 8 else 0).dp,
                    top = 16.dp,
                    bottom = 16.dp
                )
                .weight(1f),
            color = SnackbarDisplayData.SnackbarLevel.OLD.getLevelContentColor(),
            style = ThemeAccessors.typography.body1
        )
        // The header has only an end inset, so its gap from the message depends on where the
        // message text ends.
        if (snuiSnackbarData.header != null) {
            Text(
                text = snuiSnackbarData.header,
                modifier = Modifier.padding(end = 16.dp),
                color = SnackbarDisplayData.SnackbarLevel.OLD.getLevelContentColor(),
                style = ThemeAccessors.typography.body1
                    .copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
