/*
 * Draws the results overlay: a Scaffold whose collapsing top bar has a close button, over a list
 * of five result sections. Both the close button and the system back gesture only call dismiss, so
 * visibility stays with the caller. The top bar's insets depend on compact, and its scroll
 * behavior is linked to the list the same way as in the input pane.
 */
package app.calculator.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.ui2.SnuiTopAppBar as AppTopBar
import app.ui2.CloseButton

/**
 * Results overlay with a close action; the system back gesture dismisses it as well.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResultsDialog(
    compact: Boolean,
    modifier: Modifier = Modifier,
    dismiss: () -> Unit,
) {
    // No state is passed, so the collapse offset is remembered only while the dialog stays in
    // composition and resets each time it reopens.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // While the dialog is composed, back presses go to dismiss instead of the enclosing
    // navigation.
    BackHandler { dismiss() }

    Scaffold(
        modifier = modifier,
        topBar = {
            AppTopBar(
                title = { Text(text = "Results") },
                navigationIcon = { CloseButton(onClick = { dismiss() }) },
                windowInsets =
                    if (compact) {
                        // In compact mode the display cutout is added to the default insets so the
                        // title and close button are not drawn under it.
                        TopAppBarDefaults.windowInsets.union(WindowInsets.displayCutout)
                    } else {
                        TopAppBarDefaults.windowInsets
                    },
                scrollBehavior = scrollBehavior,
            )
        },
        contentWindowInsets = WindowInsets(0.dp),
        containerColor = ThemeAccessors.colors.background,
    ) { paddingValues ->
        LazyColumn(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .nestedScroll(scrollBehavior.nestedScrollConnection),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
        ) {
            // The sections take no parameters and appear in this fixed order, spaced 24dp apart.
            item { ResultsSummary() }
            item { RepaymentBreakdown() }
            item { InterestBreakdown() }
            item { LoanTimeline() }
            item { ResultsDisclaimer() }
        }
    }
}
