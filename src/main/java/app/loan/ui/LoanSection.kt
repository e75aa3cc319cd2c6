/*
 * Builds a sheet of up to three tappable icon-and-text rows for a loan: view application,
 * application history and request revision. Every row is drawn by the private drawIconTextRow
 * helper. Each optional row is preceded by its own divider, so dividers only ever sit between
 * rows. Whether the optional rows appear depends on loan.validName and loan.loanApp. Taps are
 * forwarded to the caller's callbacks, and onDismiss is handed to the sheet surface.
 */
package app.loan.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon
import app.animation.SheetSurface
import app.design.IconType
import app.design.ThemeAccessors
import loan.LoanAppOverview
import loan.SylaVio
import app.graphql.ResourceIds2

@Composable
@JvmName("drawLoanDialog")
fun drawLoanDialog(
    modifier: Modifier = Modifier,
    loan: SylaVio,
    openLoanApp: (LoanAppOverview) -> Unit,
    openLoanAppHistory: () -> Unit,
    requestRevisionClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    SheetSurface(
        modifier = modifier,
        onDismiss = onDismiss,
    ) {
        // This row always shows, but tapping it does nothing when loanApp is null.
        drawIconTextRow(
            text = stringResource(ResourceIds2.viewLoanApplication),
            icon = IconType.DocumentImage,
            onClick = { loan.loanApp?.let(openLoanApp) },
        )

        // The history row appears only when validName is non-null and non-empty, so an empty name
        // is treated like a missing one. Only its presence matters, because the value is never
        // read inside the block.
        loan.validName?.takeIf { it.isNotEmpty() }?.also {
            Divider(
                modifier = Modifier.height(1.dp),
                color = ThemeAccessors.colors.divider,
            )

            drawIconTextRow(
                text = stringResource(ResourceIds2.loanApplicationHistory),
                icon = IconType.List,
                onClick = openLoanAppHistory,
            )
        }

        // The revision row appears only when loanApp exists and its allowPrequal is true.
        loan.loanApp?.takeIf(LoanAppOverview::allowPrequal)?.also {
            Divider(
                modifier = Modifier.height(1.dp),
                color = ThemeAccessors.colors.divider,
            )

            drawIconTextRow(
                text = stringResource(ResourceIds2.requestRevision),
                icon = IconType.PencilPaper,
                onClick = requestRevisionClicked,
            )
        }

        // Adds bottom spacing after whichever row ends up last.
        Spacer(
            modifier = Modifier.height(6.dp),
        )
    }
}

/**
 * Draws one full-width row at least 56 dp tall, with the icon first and the text 8 dp after it.
 * The whole row, including any caller-supplied modifier, is the tap target.
 */
@Composable
@JvmName("drawIconTextRow")
private fun drawIconTextRow(
    text: String,
    icon: IconType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val clickableModifier = modifier
        .defaultMinSize(minHeight = 56.dp)
        .fillMaxWidth()
    // The clickable modifier is chained after the size modifiers, so the tap area covers the full
    // width and the minimum height rather than just the icon and text.
    val rowModifier = clickableModifier.clickable { onClick() }

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        EnumIcon(icon)

        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            style = ThemeAccessors.typography.subtitle1,
        )
    }
}
