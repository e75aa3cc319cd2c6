package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.R
import app.animation.SnackbarHost
import app.animation.SnuiScaffold
import app.animation.SnuiScaffoldState
import app.animation.SnuiSnackbarData
import app.animation.rememberSnuiScaffoldState
import app.animation.showSnackbar
import app.ui2.CloseButton
import app.ui2.NavigationBackButton
import app.ui2.DialogStyle
import app.ui2.ModalAlertDialog
import app.ui2.SnuiTopAppBar

/** A spinner over a light veil that covers the screen while the embedded loan application loads. */
@Composable
fun LoadingOverlay() {
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x99FFFFFF)),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/** The title of the embedded loan application's top bar. */
@Composable
fun LoanAppTopBarTitle() {
    Text(stringResource(R.string.loansa_loan_app_title))
}

/**
 * The screens' top bar: the SNUI top app bar with [title], and [navigationIcon] (handed the bar's
 * content colour) unless [showNavigationIcon] is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable (Color) -> Unit = {},
    showNavigationIcon: Boolean = true,
) {
    SnuiTopAppBar(
        navigationIcon = { tint -> if (showNavigationIcon) navigationIcon(tint) },
        title = title,
    )
}

/** The same top bar, pinned or collapsing with the content as [scrollBehavior] says. */
@ExperimentalMaterial3Api
@Composable
fun TopBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable (Color) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    SnuiTopAppBar(
        navigationIcon = navigationIcon,
        title = title,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * A modal dialog asking to confirm: [confirmText] runs [onConfirm], [dismissText] runs [onDismiss],
 * and back or an outside tap runs [onDismissRequest].
 */
@Composable
fun ConfirmationDialog(
    style: DialogStyle,
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit = onDismiss,
) {
    ModalAlertDialog(
        style = style,
        title = title,
        message = message,
        primaryActionText = confirmText,
        secondaryActionText = dismissText,
        primaryAction = onConfirm,
        secondaryAction = onDismiss,
        properties = DialogProperties(),
        onDismiss = onDismissRequest,
    )
}

/**
 * A screen's toolbar in three slots: [contentStartPaddingBackground] (the navigation button),
 * [contentMiddleBackground] (the title) and [contentEndPadding] (the actions); the two button slots
 * are handed the bar's content colour and are drawn only while [enabled].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SNUIToolbar(
    enabled: Boolean,
    contentStartPaddingBackground: @Composable (Color) -> Unit = {},
    contentMiddleBackground: @Composable () -> Unit = {},
    contentEndPadding: @Composable (Color) -> Unit = {},
) {
    SnuiTopAppBar(
        navigationIcon = { tint -> if (enabled) contentStartPaddingBackground(tint) },
        title = contentMiddleBackground,
        actions = { tint -> if (enabled) contentEndPadding(tint) },
    )
}

/**
 * A screen of the loan officer's 1003 flow: a top bar with [title], a back button when [onBack] is
 * given and a close button when [onClose] is given, the [content] in a column under it, and the
 * scaffold's snackbar host, which shows [snackbarData] whenever it changes to a new value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoanAppScreen(
    title: String,
    onBack: (() -> Unit)?,
    onClose: (() -> Unit)? = null,
    scaffoldState: SnuiScaffoldState = rememberSnuiScaffoldState(showBottomNav = false),
    snackbarData: SnuiSnackbarData? = null,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    LaunchedEffect(snackbarData) {
        if (snackbarData != null) scaffoldState.snackbarHostState.showSnackbar(snackbarData)
    }
    SnuiScaffold(
        modifier = modifier,
        snuiScaffoldState = scaffoldState,
        toolbarSlot = null,
        snackbarHost = { SnackbarHost(it) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            SnuiTopAppBar(
                navigationIcon = { tint -> if (onBack != null) NavigationBackButton(tint, onBack) },
                title = { Text(title) },
                actions = { tint -> if (onClose != null) CloseButton(tint, onClose) },
            )
            content()
        }
    }
}

/** One row of a 1003 flow screen: [label], with [value] at the end; tapping it runs [onClick] when given. */
@Composable
fun LoanAppRow(label: String, value: String? = null, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        if (value != null) Text(value)
    }
}
