/*
 * Checks that SnackbarDisplayData round-trips through its JSON, leaving out showLevelIcon and
 * filling absent keys with constructor defaults, and that route builders form-encode their
 * argument.
 */
package app.compose

import androidx.compose.material.SnackbarDuration
import app.animation.SnackbarDisplayData
import app.animation.SnackbarDisplayData.SnackbarLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The snackbar host decodes its message as JSON, and web routes carry a URL in one segment. */
class EncodingRulesTest {
    @Test
    fun snackbarDataSurvivesTheMessageJson() {
        val data = SnackbarDisplayData(header = "H", message = "M", snackbarLevel = SnackbarLevel.ERROR,
            duration = SnackbarDuration.Long)
        val json = SnackbarDisplayData.toJson(data)
        assertFalse(json.contains("showLevelIcon"))
        assertEquals(data, SnackbarDisplayData.fromJson(json))
        // Only message is given, so every other field must take its default for the two objects to
        // be equal.
        assertEquals(SnackbarDisplayData(message = "x"), SnackbarDisplayData.fromJson("{\"message\":\"x\"}"))
    }

    @Test
    fun webRouteKeepsTheUrlInOneSegment() {
        // The space becomes "+" and the slash "%2F", so the URL stays one path segment.
        assertEquals("web_view/a+b%2Fc", Route.WebViewRoute.createRoute("a b/c"))
        assertEquals("loan_app/open", Route.LoanAppRoute.createRoute("open"))
    }
}
