package app.animation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

/** How a modal sheet is drawn; Default is the SNUI sheet on the scheme's background. */
enum class ModalSheetStyle {
    Default,
}

/**
 * The SNUI modal sheet (the select menus' list of choices): Material 3's modal bottom sheet in the
 * SNUI sheet shape, [sheetContent] inset from its sides. A tap outside it or system back runs
 * [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(
    sheetStyle: ModalSheetStyle = ModalSheetStyle.Default,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    sheetContent: @Composable () -> Unit,
) {
    when (sheetStyle) {
        ModalSheetStyle.Default -> ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            containerColor = ThemeAccessors.localColorScheme.background,
        ) {
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
                sheetContent()
            }
        }
    }
}
