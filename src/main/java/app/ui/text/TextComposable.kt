package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Plain texts of the screens (written from its caller, BrameTorActivity's error state): a label. */
object TextComposable {
    @Composable
    fun Label(text: String) {
        Text(text)
    }
}
