package education

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The glossary's title, as its top bar shows it (com.ralmetia.learn.controllers.GlossarySearchContent). */
object GlossaryIcons {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.afl_glossary_title)) }
}
