/*
 * Shows a top bar whose title follows a shared string state and whose navigation button steps back
 * through the given navigation controller, calling the close callback once nothing is left to pop.
 * The class is built once with its state, controller and callback, and is then called like a
 * function from inside an animated visibility block.
 */
package app.contact2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ui2.simpleTitle
import app.ui2.tertiaryButton

internal class AnimatedTopBarContent(
    private val titleState: MutableState<String>,
    private val navController: NavHostController,
    private val onClose: () -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        simpleTitle(
            title = {
                val titleString = titleState.value
                Text(
                    text = titleString
                )
            },
            navigationIcon = {
                tertiaryButton(
                    onClick = {
                        // Close the screen once there is nothing left to pop
                        if (!navController.navigateUp()) {
                            onClose()
                        }
                    }
                )
            }
        )
    }
}
