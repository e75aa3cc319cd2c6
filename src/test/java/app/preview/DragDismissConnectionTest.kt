/*
 * Drives DragDismissConnection.onPostScroll once per case with a vertical consumed offset. Each
 * toolbar callback value is recorded, and an empty list means the callback was not called.
 */
package app.preview

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import org.junit.Assert.assertEquals
import org.junit.Test

/** When scrolling the pages of a PDF shows or hides the viewer's toolbar. */
class DragDismissConnectionTest {
    /**
     * The three-page state is the default. EMPTY is the contrast in the last case.
     */
    private val threePages = PDFViewerState.EMPTY.copy(pageCount = 3)

    /**
     * Each call builds a new connection, so no scroll state carries between cases.
     */
    private fun scroll(dy: Float, zoomed: Boolean = false, firstIndex: Int = 0, state: PDFViewerState = threePages): List<Boolean> {
        val shown = mutableListOf<Boolean>()
        val connection = DragDismissConnection({ shown += it }, zoomed, LazyListState(firstIndex), state)
        // The scroll amount goes in as consumed, with nothing left over.
        connection.onPostScroll(Offset(0f, dy), Offset.Zero, NestedScrollSource.UserInput)
        return shown
    }

    @Test
    fun smallMovesLeaveTheToolbarAlone() {
        // Moves of 5 and -4 leave the toolbar alone while 12 moves it, so the threshold lies
        // between them.
        assertEquals(emptyList<Boolean>(), scroll(5f))
        assertEquals(emptyList<Boolean>(), scroll(-4f, firstIndex = 2))
    }

    @Test
    fun showsOnScrollTowardTheStartAndHidesOtherwise() {
        assertEquals(listOf(true), scroll(12f, firstIndex = 1))
        assertEquals(listOf(false), scroll(-12f, firstIndex = 1))
        // When zoomed, even a scroll toward the start hides the toolbar.
        assertEquals(listOf(false), scroll(12f, zoomed = true))
        // With the EMPTY state, a scroll that would hide the toolbar on three pages shows it
        // instead.
        assertEquals(listOf(true), scroll(-12f, state = PDFViewerState.EMPTY))
    }
}
