package app.imaging

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rectified page is turned back by its edge angle rounded to a multiple of 90 degrees. */
class DocumentRectifierTest {

    @Test
    fun roundsAnglesToTheNearestMultipleWithHalvesUp() {
        assertEquals(0.0, DocumentRectifier.roundToMultiple(30.0, 90), 0.0)
        assertEquals(90.0, DocumentRectifier.roundToMultiple(100.0, 90), 0.0)
        assertEquals(90.0, DocumentRectifier.roundToMultiple(134.0, 90), 0.0)
        // Halves go up, also below zero.
        assertEquals(90.0, DocumentRectifier.roundToMultiple(45.0, 90), 0.0)
        assertEquals(0.0, DocumentRectifier.roundToMultiple(-45.0, 90), 0.0)
        assertEquals(180.0, DocumentRectifier.roundToMultiple(179.0, 90), 0.0)
    }
}
