package app.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

/** The texts of ActionButton's retry view: the message under the illustration and the button's label. */
object ActionButtonContent {
    fun illustrationContent(): @Composable () -> Unit = {
        Text(text = stringResource(R.string.liability_load_failed))
    }

    fun buttonContent(): @Composable () -> Unit = {
        Text(text = stringResource(R.string.liability_retry))
    }
}
