/*
 * Renders a white card that lists three credit bureaus, with each row pairing a bureau title with
 * a score looked up by bureau name in a string map. When a comparison map is supplied, a header
 * row appears and each row becomes three equal-weight cells: the first map's value, then the
 * title, then the comparison value. Without a comparison map, each row has two cells: title, then
 * value. The two private helpers share center alignment and differ only in text style and in
 * whether the text comes from a formatted string resource.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.ColorTokens
import app.design.typography
import app.graphql.ResourceIds2

/**
 * The title text comes from a formatted string resource, with the bureau name passed as its
 * argument.
 */
@Composable
private fun renderBureauTitle(
    bureau: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(ResourceIds2.bureauTitle, bureau),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = typography.body1
    )
}

@Composable
private fun renderBureauValue(
    score: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = score,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = typography.body2
    )
}

@Composable
fun renderBureauComparison(
    modifier: Modifier = Modifier,
    values: Map<String, String>?,
    comparisonValues: Map<String, String>?
) {
    Column(modifier = modifier.background(Color.White)) {
        // Column headers are only shown when there is a second set of values to compare against
        if (comparisonValues != null) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(ResourceIds2.valuesHeader),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = typography.body1
                )
                // The middle header cell is an empty spacer of equal weight, so the two headers
                // sit over the first and third columns and the bureau-title column stays
                // unlabeled.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(ResourceIds2.comparisonValuesHeader),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = typography.body1
                )
            }
        }
        // Map keys must match these exact spellings. A missing key or a null values map shows an
        // empty cell instead of failing.
        val bureaus = listOf("Transunion", "Equifax", "Experian")
        bureaus.forEachIndexed { index, bureau ->
            Spacer(modifier = Modifier.height(if (index == 0) 0.dp else 16.dp))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (comparisonValues != null) {
                    renderBureauValue(
                        score = values?.get(bureau) ?: "",
                        modifier = Modifier.weight(1f)
                    )
                    renderBureauTitle(
                        bureau = bureau,
                        modifier = Modifier.weight(1f)
                    )
                    // Inside this branch comparisonValues is smart-cast to non-null, so
                    // getOrDefault is called on it directly, while values may still be null and
                    // goes through a safe call.
                    renderBureauValue(
                        score = comparisonValues.getOrDefault(bureau, "").toString(),
                        modifier = Modifier.weight(1f)
                    )
                } else {
                    renderBureauTitle(
                        bureau = bureau,
                        modifier = Modifier.weight(1f)
                    )
                    renderBureauValue(
                        score = values?.get(bureau) ?: "",
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            // Every row, including the last, is followed by this 16.dp gap and a 1.dp divider.
            Spacer(modifier = Modifier.height(16.dp))
            Divider(
                color = ColorTokens.outlineLight,
                thickness = 1.dp
            )
        }
    }
}
