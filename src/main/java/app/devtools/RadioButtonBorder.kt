package app.devtools

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * The icons of the dev tools' menu entries. Each is placeholder art (one solid square) named
 * after its entry, the label that the menu's button shows (the texts of DevToolsScreens).
 */
object RadioButtonBorder {
    private val icons = HashMap<String, ImageVector>()

    private fun icon(label: String): ImageVector = icons.getOrPut(label) {
        ImageVector.Builder(name = label, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .addPath(PathBuilder().moveTo(4f, 4f).horizontalLineTo(20f).verticalLineTo(20f).horizontalLineTo(4f).close().nodes, fill = SolidColor(Color.Black))
            .build()
    }

    fun systemInfoIcon(): ImageVector = icon("System Info")
    fun userDataIcon(): ImageVector = icon("User Data")
    fun featureFlagsIcon(): ImageVector = icon("Feature Flags")
    fun textFieldIcon(): ImageVector = icon("Text Field Test")
    fun composeIcon(): ImageVector = icon("SNUI Components")
    fun snuiIcon(): ImageVector = icon("Old SNUI Componenets")
}
