package app.animation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

/**
 * The app's modal bottom sheet over [contentLayout]: [sheetContent] slides up from the bottom, on
 * the theme's background with rounded top corners, when [sheetState] is shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SNUIModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    contentLayout: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = ThemeAccessors.localColorScheme.background,
        content = contentLayout,
    )
}
