/*
 * Carries rich snackbar content through Compose's string-only snackbar queue: showSnackbar encodes
 * a SnackbarDisplayData to JSON as the message, and SnackbarHost decodes that message back and
 * draws it with SnuiSnackbar. Both sides must use the same SnackbarHostState, and the host's
 * action and dismiss callbacks resume the suspended showSnackbar call. The level extensions map
 * each SnackbarLevel to the color, label, icon and content color used for display.
 */
package app.animation

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.R.drawable as DrawableIds
import app.R.string as StringIds
import app.ui2.SnuiSnackbar
import app.animation.SnackbarDisplayData.SnackbarLevel
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.design.backgroundLight
import app.design.containerHigh
import app.design.errorLight
import app.design.infoLight
import app.design.onSurfaceLight
import app.design.warningLight
import app.design.white
import app.design.secondaryTint
import androidx.compose.ui.graphics.Color

/**
 * Every message shown through this host is parsed as JSON, so a plain text message makes fromJson
 * throw.
 */
@Composable
fun SnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    androidx.compose.material.SnackbarHost(hostState = hostState, modifier = modifier) { data ->
        SnuiSnackbar(
            // Get data from Json
            snuiSnackbarData = SnackbarDisplayData.fromJson(data.message),
            // Use on user click
            onAction = { hostState.currentSnackbarData?.performAction() },
            // Use on Dismissed
            onDismiss = { hostState.currentSnackbarData?.dismiss() }
        )
    }
}
fun SnackbarLevel.getLevelColor(): Color {
    return when (this) {
        SnackbarLevel.SUCCESS -> onSurfaceLight
        SnackbarLevel.WARNING -> warningLight
        SnackbarLevel.ERROR -> backgroundLight
        SnackbarLevel.INFO -> white
        SnackbarLevel.OLD -> secondaryTint
    }
}
fun SnackbarLevel.getLevelLabel(context: Context): String {
    return context.getString(when (this) {
        SnackbarLevel.SUCCESS -> StringIds.successLabel
        SnackbarLevel.WARNING -> StringIds.warningLabel
        SnackbarLevel.ERROR -> StringIds.errorLabel
        SnackbarLevel.INFO -> StringIds.infoLabel
        SnackbarLevel.OLD -> StringIds.oldLabel
    })
}

/**
 * Only OLD reads integer and falls back to infoIcon when it is null, so OLD.getLevelIcon(5)
 * returns 5 while INFO.getLevelIcon(5) still returns infoIcon.
 */
fun SnackbarLevel.getLevelIcon(integer: Int? = null): Int {
    return when (this) {
        SnackbarLevel.SUCCESS -> DrawableIds.successIcon
        SnackbarLevel.WARNING -> DrawableIds.warningIcon
        SnackbarLevel.ERROR -> DrawableIds.errorIcon
        SnackbarLevel.INFO -> DrawableIds.infoIcon
        SnackbarLevel.OLD -> integer ?: DrawableIds.infoIcon
    }
}

fun SnackbarLevel.getLevelContentColor(): Color {
    return when (this) {
        SnackbarLevel.SUCCESS -> errorLight
        SnackbarLevel.WARNING -> infoLight
        SnackbarLevel.ERROR -> containerHigh
        SnackbarLevel.INFO -> secondaryTint
        SnackbarLevel.OLD -> white
    }
}

/**
 * Suspends until the snackbar leaves the screen; the action label is always null, and the duration
 * comes from the display data rather than from a parameter.
 */
suspend fun SnackbarHostState.showSnackbar(
    snuiSnackbarData: SnuiSnackbarData
) {
    when(this.showSnackbar(
        SnackbarDisplayData.toJson(snuiSnackbarData.snuiSnackbarDisplayData),
        null,
        snuiSnackbarData.snuiSnackbarDisplayData.duration
    )) {
        // ActionPerformed results from performAction in the host's onAction, and onClick runs
        // before the optional dismiss.
        SnackbarResult.ActionPerformed -> {
            snuiSnackbarData.onClick.invoke()
            if (snuiSnackbarData.dismissOnClick)
                this.currentSnackbarData?.dismiss()
        }
        SnackbarResult.Dismissed -> {
            snuiSnackbarData.onDismiss.invoke()
        }
    }
}
