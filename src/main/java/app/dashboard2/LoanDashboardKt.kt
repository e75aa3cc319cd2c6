package app.dashboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon
import app.design.ThemeAccessors
import app.forms3.placeholder
import app.forms3.testTagged
import app.ui3.ListItemCard
import app.ui3.ListItemCardDefaults
import app.dashboard.ActivityLogLoan
import app.dashboard2.ErrorCard as LODashboardCard
import app.design.Illustration
import strings.StringIds

/**
 * Display the loan dashboard card with the user's active loans.
 *
 * While loading, a placeholder skeleton is shown; when there are no loans, an
 * illustration button to start a loan is shown; otherwise every loan is listed.
 *
 * @param loansProvider A provider function that returns the list of active loans to display
 * @param loading Provides the loans loading state
 * @param networkError Provides the network error state
 * @param onLoanClicked Callback when a loan item is clicked, receives the clicked loan
 * @param onViewAllClick Callback when the view-all action is clicked
 * @param onReload Callback to reload
 * @param onStartLoan Callback to start a loan
 * @param modifier Modifier to be applied to the card
 */
@Composable
fun LoanDashboard(
    loansProvider: () -> List<ActivityLogLoan>,
    loading: () -> Boolean,
    networkError: () -> Boolean,
    onLoanClicked: (ActivityLogLoan) -> Unit,
    onViewAllClick: () -> Unit,
    onReload: () -> Unit,
    onStartLoan: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Text strings
    val title = stringResource(StringIds.title)
    val noActivity = stringResource(StringIds.noActivity)
    val loanTitle = stringResource(StringIds.loanTitle)
    val startLoan = stringResource(StringIds.startLoan)

    // Derived state
    val hasLoans = loansProvider().isNotEmpty()
    // These values are read once per composition of LoanDashboard and passed to the card as plain
    // values.
    val isLoading = loading()
    val hasError = networkError()
    LODashboardCard(
        modifier,
        isLoading,
        hasError,
        title,
        noActivity,
        loanTitle,
        startLoan,
        hasLoans,
        onViewAllClick,
        onReload
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The provider is read again here instead of reusing isLoading, so this body uses the
            // value current when the content is composed, not the one captured for the card.
            if (loading()) {
                LoadingSkeleton()
            } else if (loansProvider().isEmpty()) {
                IllustrationButton(
                    illustration = Illustration.EmptyBox,
                    buttonText = stringResource(StringIds.noLoans),
                    onClick = onStartLoan,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
            } else {
                // Items appear in the order the provider returns them.
                for (loan in loansProvider()) {
                    // Wrapping each loan in a remembered lambda keyed on the loan gives LoanItem
                    // the same provider instance across recompositions until the loan changes, so
                    // its arguments stay equal and it can be skipped.
                    val loanProvider = remember(loan) { { loan } }
                    LoanItem(
                        loanProvider,
                        onClick = {
                            onLoanClicked(loan)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Show a placeholder skeleton until data is loaded
 */
@Composable
fun LoadingSkeleton(modifier: Modifier = Modifier) = LoadingSkeletonContent(modifier)

@Composable
private fun LoadingSkeletonContent(modifier: Modifier) {
    Column(
        modifier = modifier.padding(top = 8.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A fixed three rows are shown whatever the number of loans that later loads.
        repeat(3) {
            Row(
                modifier = Modifier.border(
                    1.dp,
                    ThemeAccessors.colors.border,
                    ThemeAccessors.shapes.medium,
                ).padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 40dp circle stands in for the item's icon.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(40.dp)
                        .placeholder(
                            visible = true,
                            shape = CircleShape
                        ),
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth()
                            .placeholder(
                                visible = true,
                                shape = CircleShape
                            ),
                    )
                    // At 0.7 of the width, the second bar looks like a shorter subtitle line under
                    // the 24dp title bar.
                    Box(
                        modifier = Modifier
                            .height(22.dp)
                            .fillMaxWidth(0.7f)
                            .placeholder(
                                visible = true,
                                shape = CircleShape
                            ),
                    )
                }
            }
        }
    }
}

/**
 * Item to display the loan's name.
 *
 * @param loanProvider Provider function for the loan data
 * @param modifier Modifier for styling and layout
 * @param onClick Callback when the item is clicked
 */
@Composable
fun LoanItem(
    loanProvider: () -> ActivityLogLoan,
    modifier: Modifier = Modifier, onClick: () -> Unit
) = LoanItemContent(
    loanProvider,
    modifier,
    onClick
)

@Composable
private fun LoanItemContent(loanProvider: () -> ActivityLogLoan, modifier: Modifier, onClick: () -> Unit) {
    // IntrinsicSize.Min sizes the Box to the card's own height, so the strip's fillMaxHeight
    // matches the card. Without it the strip would stretch to the full height the parent allows.
    // The clip also rounds the strip's corners to the card shape.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clip(ThemeAccessors.shapes.medium)
            .testTagged("${loanProvider().loanID} ${loanProvider().effectiveName}"),
    ) {
        // The card comes before the strip in the Box, so the strip is drawn over the card's
        // leading edge.
        ListItemCard(
            number = {
                Text(
                    text = loanProvider().loanID.id,
                )
            },
            name = {
                Text(
                    text = loanProvider().effectiveName.orEmpty(),
                )
            },
            textStyle = ListItemCardDefaults.textStyle(ThemeAccessors.typography.body1),
            modifier = Modifier.border(
                1.dp, ThemeAccessors.colors.border, ThemeAccessors.shapes.medium
            ),
            elevation = ListItemCardDefaults.elevation(),
            colors = ListItemCardDefaults.colors(),
            shape = ThemeAccessors.shapes.medium,
            onCall = onClick,
            callIcon = {
                EnumIcon(
                    loanProvider().iconType,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    tint = ThemeAccessors.colors.onSurface,
                )
            }
        )
        // Side strip filling the item's height
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(8.dp)
                .background(ThemeAccessors.colors.divider),
        )
    }
}
