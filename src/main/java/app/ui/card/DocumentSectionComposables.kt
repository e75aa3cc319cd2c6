package app.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.SheetSurface
import app.design.ThemeAccessors
import app.forms3.navBarPaddingWithColor
import app.graphql.ResourceIds2
import app.loading.AUSFinding as AusFinding

/**
 * Composable that displays document links in a [SheetSurface].
 *
 * Shows the documents of both findings as clickable rows, with an optional
 * extra row below them. Each document is clickable and triggers
 * [navigateToPdf] with the document title and URL.
 *
 * @param finding The first finding whose documents are listed, or null
 * @param secondaryFinding The second finding whose documents are listed after the first, or null
 * @param navigateToPdf Callback invoked when a document is clicked with (title, url)
 * @param showOtherRow Whether to show the extra row below the document rows
 * @param onOtherClick Callback invoked when the extra row is clicked
 */
@Composable
fun DocumentSections(
    finding: AusFinding?,
    secondaryFinding: AusFinding?,
    navigateToPdf: (String, String) -> Unit,
    showOtherRow: Boolean = false,
    onOtherClick: () -> Unit = {}
) {
    // Document rows appear in a fixed order: the first finding's documents, then the second
    // finding's, then the optional extra row.
    SheetSurface(
        modifier = Modifier.navBarPaddingWithColor(),
        contentPadding = PaddingValues(vertical = 8.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null finding or a null document list adds no rows. Documents are not de-duplicated
            // across the two findings.
            finding?.documents?.forEach { doc ->
                LinkRow(
                    text = doc.documentName,
                    onClick = { navigateToPdf(doc.documentName, doc.contentUrl) }
                )
            }
            secondaryFinding?.documents?.forEach { doc ->
                LinkRow(
                    text = doc.documentName,
                    onClick = { navigateToPdf(doc.documentName, doc.contentUrl) }
                )
            }
            if (showOtherRow) {
                LinkRow(
                    text = stringResource(ResourceIds2.otherDocuments),
                    onClick = onOtherClick
                )
                // LinkRow already draws its own divider, so this adds a second divider below the
                // extra row.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeAccessors.localColorScheme.gray03
                )
            }
        }
    }
}

/**
 * Displays a clickable row with the given text, followed by a divider.
 * When no onClick is provided, clicking is a no-op.
 */
@Composable
private fun LinkRow(
    text: String,
    onClick: () -> Unit = {}
) {
    // clickable comes before padding, so the whole full-width padded area responds to taps, not
    // just the text.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            style = ThemeAccessors.typography.body1
        )
    }
    // The divider is emitted after the Row, not inside it. It is not part of the clickable area
    // and lands as a sibling in the caller's layout.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = ThemeAccessors.localColorScheme.gray03
    )
}
