/*
 * Builds full-screen error and empty-state views from one private layout that stacks an icon, a
 * title and an optional message on a card-coloured background. The three public composables each
 * choose an icon from ThemeAccessors.localLayout and string resources, then hand them to ErrorBox.
 * Only ErrorPlaceholder passes no message, so it shows just an icon and a title.
 */
package app.balance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.white as CardBackground
import app.design.ThemeAccessors
import app.localization.R

@Composable
fun ErrorMessage(
    modifier: Modifier = Modifier,
    message: String = ""
) {
    // A non-empty message is first wrapped in error_some_others. An empty message skips that
    // wrapping and is passed on unchanged as the argument of the outer format string.
    val errorMessage =
        if (message.isNotEmpty()) stringResource(R.string.error_some_others, message)
        else ""

    // The message passed here is always a formatted string and never null, so ErrorBox shows it
    // unless the result is blank.
    ErrorBox(
        iconResId = ThemeAccessors.localLayout.networkError.id,
        errorTitle = stringResource(R.string.error_title_draw),
        modifier = modifier,
        message = stringResource(R.string.error_message_draw, errorMessage)
    )
}


@Composable
private fun ErrorBox(
    iconResId: Int,
    errorTitle: String,
    modifier: Modifier = Modifier,
    message: String? = null,
    backgroundColor: Color = CardBackground,
) {
    // fillMaxSize comes before verticalScroll, so the view takes the whole screen and lets the
    // content scroll when it is taller than the screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 32dp bottom padding is applied inside the 160dp size, so the vector is scaled
            // into a 160 by 128dp area with the gap below it.
            Image(
                imageVector = ImageVector.vectorResource(
                    id = iconResId
                ),
                contentDescription = "Acmepay Error: $errorTitle",
                modifier = Modifier
                    .size(160.dp)
                    .padding(bottom = 32.dp),
            )

            Text(
                text = errorTitle,
                modifier = Modifier.padding(bottom = 8.dp),
                color = ThemeAccessors.colors.onSurface,
                style = ThemeAccessors.localRipple.titleLarge,
            )

            // Both null and whitespace-only messages skip this Text, so the Column ends at the
            // title.
            if (message != null && !message.isBlank())
                Text(
                    text = message,
                    color = ThemeAccessors.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.localRipple.bodyLarge,
                )
        }
    }
}

/**
 * Uses the same network-error icon as ErrorMessage but takes fixed header strings and has no
 * caller-supplied text.
 */
@Composable
fun ErrorHeader(
    modifier: Modifier = Modifier
) {
    ErrorBox(
        iconResId = ThemeAccessors.localLayout.networkError.id,
        errorTitle = stringResource(R.string.error_header_title),
        modifier = modifier,
        message = stringResource(R.string.error_header_message)
    )
}

/**
 * The message is left at its null default, so this view shows only the empty-box icon and its
 * title.
 */
@Composable
fun ErrorPlaceholder(
    modifier: Modifier = Modifier
) {
    ErrorBox(
        iconResId = ThemeAccessors.localLayout.emptyBox.id,
        errorTitle = stringResource(R.string.error_placeholder_title),
        modifier = modifier,
    )
}
