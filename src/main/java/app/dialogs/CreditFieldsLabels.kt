/*
 * Each function returns a new composable lambda that shows one label as plain Text. The string is
 * read from ResourceIds2 only when the lambda is composed, not when the function is called.
 */
package app.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds2

/** The labels over CreditFields' four amount fields: the liability detail screen's amount labels. */
object CreditFieldsLabels {
    fun currentLabel(): @Composable () -> Unit = { Text(stringResource(ResourceIds2.unpaidBalanceLabel)) }

    fun highCreditLabel(): @Composable () -> Unit = { Text(stringResource(ResourceIds2.highCreditLabel)) }

    fun monthlyPaymentLabel(): @Composable () -> Unit = { Text(stringResource(ResourceIds2.monthlyPaymentLabel)) }

    fun pastDueLabel(): @Composable () -> Unit = { Text(stringResource(ResourceIds2.pastDueLabel)) }
}
