package education

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The education menu's title, as its top bar shows it (com.ralmetia.learn.controllers.EducationActivity). */
object EducationComposables {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.afl_education_title)) }
}
