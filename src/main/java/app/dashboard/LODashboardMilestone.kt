package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.StringIds

/**
 * isLoanApp defaults to false, so a milestone shows its own name unless flagged.
 */
data class LODashboardMilestone(
    val name: String,
    val id: String,
    val count: Int,
    val percentage: Float,
    val isLoanApp: Boolean = false,
) {
    // Loan application milestones show a localized label instead of their name.
    @Composable
    fun getDisplayName() = if (isLoanApp) stringResource(StringIds.milestoneLoanApplication) else name
}

typealias DashboardMilestone = LODashboardMilestone
