/*
 * Renders a loan application's status as a tappable card. It shows a fixed heading above one line
 * of text. The wording and colour of that line are chosen from the application's status flags,
 * plus the submission date when one exists. The card frame, click handling and caller modifier are
 * passed through to SlotCardContent.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.design.ThemeAccessors
import app.design.secondaryTint
import app.ui2.SlotCardContent
import app.util.formatDateDefault as formatFullDate
import loan.LoanAppOverview

@Composable
fun LoanAppCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    loanApp: LoanAppOverview
) {
    SlotCardContent(
        true,
        true,
        true,
        modifier = modifier,
        onClick = onClick,
    ) {
        val status = loanApp.status
        // The flags are tested in this order and the first true one wins, so an application
        // flagged both started and submitted shows as started. If no flag is set, the generic
        // other-status string is used. Every branch yields a (text, colour) pair that is
        // destructured here.
        val (statusText, statusColor) = when {
            status.started -> {
                stringResource(R.string.loan_app_status_started) to
                        ThemeAccessors.colors.secondary
            }
            status.submitted -> {
                (loanApp.submittedDate?.formatFullDate()?.let { date ->
                    stringResource(
                        R.string.loan_app_status_submitted_on,
                        date
                    ) to ThemeAccessors.colors.textSecondary
                })
                    ?: (stringResource(R.string.loan_app_status_submitted) to
                            ThemeAccessors.colors.textSecondary)
            }
            status.rejected -> {
                // Rejected applications show the application's own status message as-is, not a
                // localized string.
                loanApp.statusMessage to
                        ThemeAccessors.colors.textSecondary
            }
            else -> {
                stringResource(R.string.loan_app_status_other) to
                        ThemeAccessors.colors.textSecondary
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(vertical = 8.dp),
        ) {
            Text(
                text = stringResource(R.string.loan_app_status_label),
                style = ThemeAccessors.typography.h6,
                color = secondaryTint,
            )

            // Only this line varies with status; the heading above it is always the same label in
            // secondaryTint.
            Text(
                text = statusText,
                style = ThemeAccessors.typography.body1,
                color = statusColor,
            )
        }
    }
}
