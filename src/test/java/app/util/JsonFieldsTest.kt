package app.util

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** How the REST models read their JSON fields (absent values, nested lists, dates). */
class JsonFieldsTest {
    private val json = JSONObject(
        """{"name":"Ann","blank":" ","nul":"null","n":5,
           "items":[{"k":"a"},3,{"k":"b"}],"at":"2022-04-07T11:39:16-06:00","bad":"soon"}"""
    )

    @Test
    fun stringsTreatBlankAndNullAsAbsent() {
        assertEquals("Ann", json.getStringOrEmpty("name"))
        assertEquals("", json.getStringOrEmpty("blank"))
        assertEquals("", json.getStringOrEmpty("nul"))
        assertEquals("5", json.getStringOrNull("n"))
        assertNull(json.getStringOrNull("nul"))
        assertNull(json.getStringOrNull("missing"))
    }

    @Test
    fun listsKeepOnlyObjectsAndDefaultToEmpty() {
        assertEquals(listOf("a", "b"), json.optMapList("items") { it.getString("k") })
        assertEquals(emptyList<String>(), json.optMapList("missing") { it.getString("k") })
    }

    @Test
    fun datesParseOrGiveNull() {
        assertNotNull(json.getDate("at"))
        assertNull(json.getDate("bad"))
        assertNull(parseDate(""))
    }
}
