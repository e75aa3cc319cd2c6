package app.animation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

/** The top-rounded shape of the SNUI bottom sheets. */
private val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

/**
 * The SNUI modal bottom sheet: Material's ModalBottomSheetLayout with the SNUI sheet shape and the
 * scheme's background; [content] is the screen under the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SNUIModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetBackgroundColor = ThemeAccessors.localColorScheme.background,
        content = content,
    )
}

/**
 * The surface that a sheet's rows stand on, in the SNUI sheet shape, its content inset by
 * [contentPadding]. Where [onDismiss] is given, system back runs it.
 */
@Composable
fun SheetSurface(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onDismiss: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    if (onDismiss != null) {
        BackHandler { onDismiss() }
    }
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = sheetShape,
        color = ThemeAccessors.localColorScheme.background,
    ) {
        Box(Modifier.padding(contentPadding)) { content() }
    }
}
