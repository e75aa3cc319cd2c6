package app.bankform

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * The bank account form's labels (BankAccountFormKt), held as composable values so that each is
 * created once: the account number's and routing number's field labels and the account types'
 * choices.
 */
object FormIcons {
    val accountNumberLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ach_account_number))
    }

    val routingNumberLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ach_routing_number))
    }

    val checkingLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ach_checking))
    }

    val savingsLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ach_savings))
    }
}
