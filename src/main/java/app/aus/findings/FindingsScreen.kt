/*
 * Shows a list of findings split into date groups, with one date header per group followed by a
 * clickable card for each finding. The list order decides both the group order and each finding's
 * run number. Each card shows that run number on a colored block, the rate and loan text, and a
 * chevron. Tapping a card passes the finding's guid and run number to the caller's callback.
 */
package app.aus.findings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.design.AppTheme
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.loading.AUSFinding as AusFinding
import app.util.DateFormats

/**
 * Renders the findings grouped by date as clickable cards.
 * */
@Composable
fun FindingsList(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    previousFindings: List<AusFinding>,
    loanPurpose: String,
    findingClicked: (AUSFindingRow) -> Unit,
) = LazyColumn(
    modifier = modifier,
    contentPadding = contentPadding,
    verticalArrangement = Arrangement.spacedBy(8.dp),
) {
    // Every item comes from this helper, so an empty findings list renders nothing, not even
    // headers.
    buildGroupedItems(
        previousFindings = previousFindings,
        loanPurpose = loanPurpose,
        findingClicked = findingClicked,
    )
}

/**
 * Adds the grouped header and card items to the lazy list; run numbers are computed against the
 * whole ungrouped list, not within each group.
 */
private fun LazyListScope.buildGroupedItems(
    previousFindings: List<AusFinding>,
    loanPurpose: String,
    findingClicked: (AUSFindingRow) -> Unit,
) {
    // groupBy keeps keys in first-seen order and merges non-adjacent findings with the same
    // formatted date under that first header, so headers follow list order rather than being
    // sorted.
    previousFindings
        .groupBy { DateFormats.formatMonthDayYear(it.submissionAt) }
        .forEach { (date, findings) ->
            item {
                Text(
                    text = date,
                    style = ThemeAccessors.localRipple.bodySmall,
                )
            }
            // With 3 findings, the one at index 0 gets run 3 and the one at index 2 gets run 1;
            // indexOf uses equality, so equal findings share the number of the first match.
            items(findings) { finding ->
                // Runs are numbered from the oldest finding, which is last in the list
                val runNumber = previousFindings.size - previousFindings.indexOf(finding)
                FindingCard(
                    modifier = Modifier
                        .clickable { findingClicked(AUSFindingRow(finding.guid, runNumber)) },
                    finding = finding,
                    loanPurpose = loanPurpose,
                    runNumber = runNumber,
                )
            }
        }
}

@Composable
private fun FindingCard(
    modifier: Modifier = Modifier,
    finding: AusFinding,
    loanPurpose: String,
    runNumber: Int,
) = Surface(
    modifier = modifier
        .fillMaxWidth()
        .shadow(elevation = ThemeAccessors.localShapes.Shadow1),
) {
    // Intrinsic max height gives the row the height of its tallest child, which lets the chevron's
    // fillMaxHeight match the card.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
    ) {
        // Fixed 80dp square tinted by the finding's risk assessment, holding the run label and
        // number.
        Column(
            modifier = Modifier
                .size(80.dp)
                .background(color = finding.riskAssessment.startMillis),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Run",
                style = ThemeAccessors.localRipple.labelMedium,
            )
            Text(
                text = runNumber.toString(),
                style = ThemeAccessors.localRipple.labelMedium,
            )
        }
        // weight(1f) gives this column the width left after the 80dp block and the chevron.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(finding.riskAssessment.rateCode),
                style = ThemeAccessors.localRipple.bodyMedium,
            )
            // Formats the loan-type string resource and the caller's loan purpose into one
            // localized line.
            Text(
                text = stringResource(ResourceIds2.loan_type_and_purpose, stringResource(finding.loanType), loanPurpose),
                style = ThemeAccessors.localRipple.bodySmall,
            )
        }
        // The content description lets accessibility services announce the chevron as the action
        // to view details.
        Icon(
            imageVector = ImageVector.vectorResource(AppTheme.icons.chevronRight.getResId()),
            contentDescription = stringResource(ResourceIds2.view_details),
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 28.dp),
        )
    }
}
