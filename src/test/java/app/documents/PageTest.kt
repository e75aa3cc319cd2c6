package app.documents

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A scanned page's filter settings and the names of its image files. */
class PageTest {

    @Test
    fun keepsFilterSettingsInRange() {
        val page = Page()
        assertTrue(page.setFilterFactor(20))
        // A negative factor resets to 50, and factors above 100 cap at 100.
        assertTrue(page.setFilterFactor(-5))
        assertEquals(50, page.getFilterFactor())
        assertTrue(page.setFilterFactor(150))
        assertEquals(100, page.getFilterFactor())
        assertFalse(page.setFilterFactor(100))

        // An unknown filter type counts as a change but is stored as the default, 1.
        assertTrue(page.setFilterType(7))
        assertEquals(1, page.getFilterType())
        assertTrue(page.setFilterType(3))
        assertEquals(3, page.getFilterType())
    }

    @Test
    fun namesImageFilesByTypeAndTimestamp() {
        val page = Page().apply {
            fileDir = "/p"
            setTimestamp("T")
        }
        assertEquals("/p/THUMB_T.jpg", page.getFilePath(2))
        assertEquals("/p/FINAL_T.jpg", page.getFilePath(5))

        // The next page starts a new file name from a fresh timestamp.
        val next = page.next()
        assertEquals(2L, next.pageNum)
        assertTrue(next.getFilePath(2).startsWith("/p/THUMB_"))
    }
}
