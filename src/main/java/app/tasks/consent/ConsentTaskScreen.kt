/*
 * Renders a full-screen column with a top bar and a padded body holding the description and the
 * consent button. A click sets a local submitting flag and launches a coroutine in the
 * composition's scope. That coroutine asks the repository, taken from the application component,
 * to complete the one task, then clears the flag and calls onComplete unless the failure callback
 * ran.
 */
package app.tasks.consent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.R
import app.design.ThemeAccessors
import app.tasks.TaskRepository
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.ui3.SNUITextButton
import com.ralmetia.GlobalApplication
import kotlinx.coroutines.launch

/**
 * A consent task: its title and description, and the button that gives the consent. The task
 * ([guid]) is marked complete through the loan tasks repository; [onComplete] runs only when that
 * succeeds, and a failure leaves the screen open for another try.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConsentTaskScreen(
    title: String,
    description: AnnotatedString,
    guid: String,
    onBack: () -> Unit,
    onComplete: () -> Unit,
) {
    // The scope belongs to this composition, so leaving the screen cancels a submission still in
    // flight.
    val scope = rememberCoroutineScope()
    // Remembered here, it drives the button's loading spinner and starts again as false if the
    // screen leaves composition.
    var submitting by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.background)
            .systemBarsPadding()
    ) {
        SnuiTopAppBar(
            navigationIcon = { color -> tertiaryButton(color = color, onClick = onBack) },
            title = { Text(title) }
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(description, style = ThemeAccessors.typography.body1)
            SNUITextButton(
                text = { Text(stringResource(R.string.home_give_consent)) },
                modifier = Modifier.fillMaxWidth(),
                loading = submitting,
                onClick = {
                    submitting = true
                    scope.launch {
                        // failed is read only after completeTasks returns, so only a failure
                        // callback run before that return keeps onComplete from running.
                        var failed = false
                        // The repository is fetched from the application's component on each tap
                        // rather than held by the screen.
                        GlobalApplication.appComponent.get<TaskRepository>()
                            .completeTasks(listOf(guid)) { failed = true }
                        // Cleared on both outcomes, so after a failure the button stops loading
                        // and can be tapped again.
                        submitting = false
                        if (!failed) onComplete()
                    }
                }
            )
        }
    }
}
