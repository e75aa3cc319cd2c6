/*
 * Renders one full-width row with an icon box on the left and two caption lines beside it: the
 * loan type's term label, then a muted line that joins a provider name and the formatted date.
 * Every color, text and icon comes from the given loan type, provider and date, and no state is
 * held between recompositions.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.ResourceIconBox
import app.design.ThemeAccessors
import app.forms3.formatDateTime
import app.graphql.ResourceIds2
import app.loading.AUSFinding
import app.draveZa.AusProvider
import java.util.Date

@Composable
fun showRiskAssessmentCard(
    modifier: Modifier = Modifier,
    riskAssessment: AUSFinding.LoanType,
    date: Date,
    provider: AusProvider
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ThemeAccessors.localColorScheme.background
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon resource, tint and box color are all read from the loan type's own fields
        // (label, startMillis and endMillis), so each loan type sets its own look.
        ResourceIconBox(
            resId = riskAssessment.label,
            contentDescription = "",
            tint = riskAssessment.startMillis,
            backgroundColor = riskAssessment.endMillis
        )

        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(riskAssessment.term),
                style = ThemeAccessors.localExtras.caption
            )

            // Only DU and LPA have a name resource, and every other provider gets an empty name,
            // so the second line then begins with the separator.
            val providerTitle = when (provider) {
                AusProvider.DU -> {
                    stringResource(ResourceIds2.provider_du)
                }
                AusProvider.LPA -> {
                    stringResource(ResourceIds2.provider_lpa)
                }
                else -> {
                    ""
                }
            }

            val dateTitle = formatDateTime(date, true, false, false)
            // For a DU result, the line is the DU name, two spaces, a bullet, two spaces, then the
            // date text returned by formatDateTime.
            val title = "$providerTitle  •  $dateTitle"

            Text(
                text = title,
                color = ThemeAccessors.localColorScheme.subText,
                style = ThemeAccessors.localExtras.caption
            )
        }
    }
}
