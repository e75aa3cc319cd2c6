/*
 * Lays out a loan application's task screen as two stacked columns: a top bar with a back button
 * and the title, then the description above a full-width continue button. The screen holds no
 * state. Every text, the loading flag and both callbacks come from the caller, so the button's
 * loading flag changes only when the caller recomposes with a new progressState.
 */
package app.loanapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.R
import app.design.ThemeAccessors
import app.ui.content.LoanAppSummary
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.ui3.SNUITextButton

/**
 * A loan application's task: its title and description, and the button that continues the
 * application, busy until the application's progress ([progressState]) has loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoanAppProgressScreen(
    title: String,
    description: AnnotatedString,
    progressState: LoanAppSummary,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    // The background is set before systemBarsPadding, so it also fills the area behind the system
    // bars while the content is inset from them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.background)
            .systemBarsPadding()
    ) {
        // The navigation slot passes on the colour the bar gives it, so the back button matches
        // the bar.
        SnuiTopAppBar(
            navigationIcon = { color -> tertiaryButton(color = color, onClick = onBack) },
            title = { Text(title) }
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(description, style = ThemeAccessors.typography.body1)
            SNUITextButton(
                text = { Text(stringResource(R.string.home_loan_app_continue)) },
                modifier = Modifier.fillMaxWidth(),
                loading = progressState.isLoading,
                onClick = onContinue
            )
        }
    }
}
