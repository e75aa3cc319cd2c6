package app.benchmark

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The dual AUS screen's fixed parts: the title of its top bar. */
internal object BrameTorScreenParts {
    val title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.dual_aus_title))
    }
}
