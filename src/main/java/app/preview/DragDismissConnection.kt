package app.preview

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import app.preview.PDFViewerState as PdfViewerState

// Shows or hides the toolbar as the pages are scrolled or flung.
class DragDismissConnection(
    private val onShowToolbarChange: (Boolean) -> Unit,
    private val zoomed: Boolean,
    private val listState: LazyListState,
    private val pdfViewerState: PdfViewerState,
) : NestedScrollConnection {

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Moves of 5 px or less are ignored so small jitter does not toggle the toolbar; the sign
        // of consumed.y gives the direction.
        if (abs(consumed.y) > 5f) {
            onShowToolbarChange(isDragDismissAllowed(zoomed, consumed.y, listState, pdfViewerState.pageCount))
        }
        // Consumes none of the remaining scroll.
        return super.onPostScroll(consumed, available, source)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Here consumed.y is a velocity, so the threshold is 5 px per second.
        if (abs(consumed.y) > 5f) {
            onShowToolbarChange(isDragDismissAllowed(zoomed, consumed.y, listState, pdfViewerState.pageCount))
        }
        return super.onPostFling(consumed, available)
    }
}
