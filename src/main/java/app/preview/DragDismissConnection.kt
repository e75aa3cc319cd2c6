/*
 * Decides whether the toolbar is shown after each scroll or fling of the page list. Compose calls
 * DragDismissConnection after the list has used a scroll or fling. Once the vertical amount used
 * is large enough, the connection asks isDragDismissAllowed for a show-or-hide verdict and passes
 * it to the callback.
 */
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

    /**
     * Only deltas larger than 5 in either direction report a verdict; a consumed y of 3 leaves the
     * toolbar as it is. The call to super leaves the rest of the delta unconsumed.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (abs(consumed.y) > 5f) {
            onShowToolbarChange(isDragDismissAllowed(zoomed, consumed.y, listState, pdfViewerState.pageCount))
        }
        return super.onPostScroll(consumed, available, source)
    }

    /**
     * Fling velocity goes through the same 5 threshold and decision as scroll deltas.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (abs(consumed.y) > 5f) {
            onShowToolbarChange(isDragDismissAllowed(zoomed, consumed.y, listState, pdfViewerState.pageCount))
        }
        return super.onPostFling(consumed, available)
    }
}

// Decides whether the toolbar should be shown after the pages moved by [value].
internal fun isDragDismissAllowed(
    zoomed: Boolean,
    value: Float,
    listState: LazyListState,
    pageCount: Int,
): Boolean {
    // While zoomed the toolbar is always hidden, whatever the direction.
    if (zoomed) {
        return false
    }
    // With no pages known yet, the toolbar stays visible.
    if (pageCount == 0) {
        return true
    }
    // This reduces to: show when value is positive, or when the list sits on its first item and
    // its item count equals pageCount. For example, value -20 at index 0 with matching counts
    // gives true, but at index 3 it gives false.
    return listState.firstVisibleItemIndex != 0 && value > 0f ||
        listState.layoutInfo.totalItemsCount == pageCount && listState.firstVisibleItemIndex == 0 ||
        value > 0f
}
