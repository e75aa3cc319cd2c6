package submission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.contacts.profile.LoProfile

/**
 * Shown once every phase of the loan application is submitted: the confirmation, the loan officer
 * who receives it (when one is known), the powered-by mark when [showWatermark] is set, and the
 * button that moves on.
 */
@Composable
fun LoanSubmittedScreen(profile: LoProfile, showWatermark: Boolean, onContinue: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.loansa_loan_app_submitted_title), style = MaterialTheme.typography.headlineSmall)
        if (profile.fullName.isNotBlank()) {
            Text(stringResource(R.string.loansa_loan_app_submitted_to, profile.fullName))
        }
        Button(onClick = onContinue) {
            Text(stringResource(R.string.loansa_loan_app_submitted_continue))
        }
        if (showWatermark) {
            Text(stringResource(R.string.loansa_powered_by), style = MaterialTheme.typography.labelSmall)
        }
    }
}
