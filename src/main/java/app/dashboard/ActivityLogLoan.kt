/*
 * Wraps one activity-log loan for the dashboard, choosing its title, display name and icon by
 * whether its id's type is a full loan or a draft application.
 */
package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.design.IconType
import app.loans3.LoanType
import strings.StringIds

data class ActivityLogLoan(
    val effectiveName: String?,
    val loanID: LoanId,
    val loanNumber: String?
) {
    val isLoan = loanID.type == LoanType.LOAN

    @Composable
    fun loanTitle(): String = if (isLoan) {
        // A null loan number is passed as an empty string, so the format argument is still filled.
        stringResource(StringIds.LoanNumber, loanNumber ?: "")
    } else {
        stringResource(StringIds.DraftApp)
    }

    @Composable
    fun displayName(): String = effectiveName ?: stringResource(StringIds.Unknown)

    val iconType: IconType = if (isLoan) {
        IconType.Folder
    } else {
        IconType.DocumentImage
    }

    override fun toString(): String =
        "LODashboardActivityLogLoan(effectiveName=$effectiveName, loanID=$loanID, loanNumber=$loanNumber)"
}
