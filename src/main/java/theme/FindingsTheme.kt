package theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The AUS findings' text styles by their roles (app.aus.findings), from the current Material type scale. */
class FindingsTypography(material: Typography) {
    val caption: TextStyle = material.caption
    val body: TextStyle = material.body1
    val subtitle: TextStyle = material.subtitle1
    val rowLabel: TextStyle = material.body2
    val rowValue: TextStyle = material.body2
}

/** The shape that the AUS finding card's border follows. */
class FindingsTints(val borderShape: CornerBasedShape)

val typography: FindingsTypography
    @Composable get() = FindingsTypography(MaterialTheme.typography)

val tintColors: FindingsTints
    @Composable get() = FindingsTints(MaterialTheme.shapes.large)
