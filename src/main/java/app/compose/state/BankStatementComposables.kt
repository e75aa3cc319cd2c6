/*
 * Provides two composable lambdas for a bank-statement item: an icon drawn with fixed error and
 * tint colors, and a white column with 16dp padding that stacks sample variants. The sheet shows
 * one title three ways, spaced 16dp apart: a card without a document, a card with a default
 * Document, and a header.
 */
package app.compose.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon
import app.design.ThemeAccessors
import app.documents.Document
import app.design.errorDark
import app.design.primaryTint
import app.design.white

object BankStatementComposables {
    // The color argument is not used by this icon.
    val bankStatementLabelColored: @Composable (Color) -> Unit = { _ ->
        EnumIcon(
            key = ThemeAccessors.localSizes.bankStatementIcon,
            backgroundColor = errorDark,
            tint = primaryTint
        )
    }

    val bankStatementSheet: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(color = white)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This null card and the Document() card on the next line show both card states side
            // by side, and each has an empty trailing lambda.
            SampleCard(title = "2 months bank statement", document = null) {}
            SampleCard(title = "2 months bank statement", document = Document()) {}
            SampleHeader(title = "2 months bank statement")
        }
    }
}
