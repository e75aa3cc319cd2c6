package app.design

import androidx.compose.runtime.Composable

/** The app's theme as BrameTorActivity calls it (`ContentScreen.Content { }`): [app.design.Content]. */
object ContentScreen {
    @Composable
    fun Content(content: @Composable () -> Unit) {
        app.design.Content(false, content)
    }
}
