/*
 * Checks the JSONObject readers. getStringOrEmpty gives empty text for a blank value or for the
 * literal string null, and getDate gives a date for an ISO-8601 timestamp with an offset and null
 * for text it cannot parse.
 */
package app.util

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** How the REST models read their JSON fields (absent values, dates). */
class JsonFieldsTest {
    private val json = JSONObject(
        """{"name":"Ann","blank":" ","nul":"null","n":5,
           "at":"2022-04-07T11:39:16-06:00","bad":"soon"}"""
    )

    @Test
    fun stringsTreatBlankAndNullAsAbsent() {
        assertEquals("Ann", json.getStringOrEmpty("name"))
        assertEquals("", json.getStringOrEmpty("blank"))
        assertEquals("", json.getStringOrEmpty("nul"))
    }

    @Test
    fun datesParseOrGiveNull() {
        assertNotNull(json.getDate("at"))
        assertNull(json.getDate("bad"))
    }
}
