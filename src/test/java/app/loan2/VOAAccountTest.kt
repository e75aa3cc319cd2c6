package app.loan2

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** A VOA account as the report sends it: the days of history that its transactions cover. */
class VOAAccountTest {
    private fun account(vararg dates: String) = VOAAccount.FROM_JSON(
        JSONObject().put("id", "A1").put("transactions", org.json.JSONArray().apply {
            dates.forEach { put(JSONObject().put("date", it).put("amount", 10.0).put("description", "d")) }
        })
    )

    @Test
    fun historyDaysCountsTheDaysFromTheOldestToTheNewestTransaction() {
        assertEquals(60, account("2024-03-20", "2024-03-01", "2024-04-29").historyDays)
        assertEquals(1, account("2024-03-01", "2024-03-01").historyDays)
        assertEquals(0, account().historyDays)
        assertEquals(0, account("not a date").historyDays)
    }
}
