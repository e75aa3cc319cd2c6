/*
 * Shows a net-pay breakdown as a scrolling list of loan cards above a totals section. NetPayList
 * passes each loan to PayItemCard, and each card is built from LabelValueRow lines. A card whose
 * loan has a non-blank borrower opens and closes on click to show the loan number and amount. A
 * card without a borrower shows only its description and compensation. Each card keeps its own
 * expanded flag, so cards do not share state.
 */
package app.balance

import android.icu.text.NumberFormat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.common.theme.DrawableIds
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.forms3.placeholder
import app.graphql.ResourceIds2
import app.payroll.NetPay
import app.payroll.NetPayLoan

@Composable
fun PayItemCard(
    item: NetPayLoan?,
    modifier: Modifier = Modifier,
) {
    // Held with remember, not rememberSaveable, so the flag starts as false again after a
    // configuration change.
    var expanded by remember { mutableStateOf(false) }
    // A null item is drawn as a placeholder with a 72dp minimum height so it has visible size
    // before data arrives. isNullOrBlank is true for a null item, so a placeholder never gets a
    // click handler. The background is applied before the padding, so it also covers the padded
    // area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(if (item == null) Modifier.defaultMinSize(minHeight = 72.dp) else Modifier)
            .background(ColorTokens.white, MaterialTheme.shapes.medium)
            .placeholder(item == null)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .then(
                if (item?.borrower.isNullOrBlank()) {
                    Modifier
                } else {
                    Modifier.clickable { expanded = !expanded }
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null item draws no content inside the box, only the sized placeholder.
        item?.let { payLoan ->
            Column {
                // With a blank borrower the row uses the description label and value; otherwise it
                // uses the borrower label and name.
                LabelValueRow(
                    label = stringResource(
                        if (payLoan.borrower.isBlank()) {
                            ResourceIds2.descriptionLabel
                        } else {
                            ResourceIds2.borrowerLabel
                        },
                    ),
                    value = if (payLoan.borrower.isBlank()) payLoan.description else payLoan.borrower,
                )
                // Accounting currency style in the default locale with no fraction digits, so the
                // loan amount is rounded to whole units, for example 1234.56 becomes 1,235 with
                // the currency sign.
                val currencyFormatter = NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE).apply {
                    maximumFractionDigits = 0
                }
                // The borrower check also hides the details if a card that was left expanded later
                // gets a blank borrower. Only an enter transition is given, so closing uses the
                // default exit.
                AnimatedVisibility(
                    visible = expanded && payLoan.borrower.isNotBlank(),
                    enter = expandVertically(expandFrom = Alignment.Top),
                ) {
                    Column {
                        LabelValueRow(
                            label = stringResource(ResourceIds2.loanNumberLabel),
                            value = payLoan.loanNo,
                        )
                        LabelValueRow(
                            label = stringResource(ResourceIds2.loanAmountLabel),
                            value = currencyFormatter.format(payLoan.loanAmount),
                        )
                    }
                }
                // Unlike the loan amount, compensation keeps the currency's default fraction
                // digits.
                val compensationFormatter = NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE)
                LabelValueRow(
                    label = stringResource(ResourceIds2.compensationLabel),
                    value = compensationFormatter.format(payLoan.compensation),
                    valueStyle = ThemeAccessors.typography.subtitle1,
                )
            }
            // Only expandable cards get the chevron, placed at the right edge over the column. A
            // null contentDescription keeps it out of accessibility announcements.
            if (payLoan.borrower.isNotBlank()) {
                Icon(
                    imageVector = ImageVector.vectorResource(
                        if (expanded) {
                            DrawableIds.collapseIcon
                        } else {
                            DrawableIds.expandIcon
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
        }
    }
}

@Composable
fun NetPayList(
    netPay: NetPay,
) {
    Column {
        // An empty loan list shows ErrorPlaceholder in the list's place. The totals below are
        // still drawn in both branches.
        if (netPay.loans.isEmpty()) {
            ErrorPlaceholder(
                modifier = Modifier.weight(1f),
            )
        } else {
            val fillModifier = Modifier.fillMaxSize()
            // weight(1f) gives the list whatever height the totals leave, so the totals stay at
            // the bottom while the list scrolls.
            LazyColumn(
                modifier = fillModifier
                    .background(ColorTokens.surfaceLight)
                    .weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // No key is given, so items are tracked by position in the list.
                items(netPay.loans) { item ->
                    PayItemCard(
                        item = item,
                        modifier = fillModifier,
                    )
                }
            }
        }
        NetPayTotals(netPay.totals)
    }
}

/**
 * The same modifier is applied to the Row and to both Texts. Label and value share the
 * secondaryTint colour, are 4dp apart, and are aligned to the top.
 */
@Composable
private fun LabelValueRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = ThemeAccessors.typography.body2,
    valueStyle: TextStyle = ThemeAccessors.typography.body1,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            modifier = modifier,
            color = ColorTokens.secondaryTint,
            style = labelStyle,
        )
        Text(
            text = value,
            modifier = modifier,
            color = ColorTokens.secondaryTint,
            style = valueStyle,
        )
    }
}
