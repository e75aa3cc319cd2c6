package app.mapping

import app.graphql.fragments.PageInfoDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The next-page key of the paged lists: the end cursor while more pages follow, else null. */
class PageInfoMapperTest {
    @Test
    fun nextKeyIsTheEndCursorOnlyWhileMorePagesFollow() {
        assertEquals("c2", PageInfoMapper.toCursor(PageInfoDetails(hasNextPage = true, endCursor = "c2")))
        assertNull(PageInfoMapper.toCursor(PageInfoDetails(hasNextPage = false, endCursor = "c2")))
        assertNull(PageInfoMapper.nextKey(null as PageInfoDetails?))
    }
}
