/*
 * Runs a canned server body through AuthenticationAttempt.jsonParser and checks that the
 * snake_case keys land on the attempt's values, state, step definition and actions. It also checks
 * that the confirm-password rule compares confirm_new_password with new_password and writes the
 * result onto the confirm field's error.
 */
package app.auth

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a sign-in step reads from the server's response, and how its new-password step validates. */
class AuthenticationAttemptTest {
    /**
     * The two passwords differ only in their last digit, so the confirmation starts out
     * mismatched.
     */
    private val response = """{"success":true,"current_state":"post_auth_set_new_password",
        "values":{"email":"ann@example.com","new_password":"Abcdefgh1","confirm_new_password":"Abcdefgh2"},
        "current_state_definition":{"title":"Set a password","fields":[
            {"key":"new_password","type":"password","required":true},
            {"key":"confirm_new_password","type":"password","required":true}],
            "primary_action":{"label":"Next","value":"next"}},
        "global_action_definitions":{"start_over_action":{"label":"Start over","value":"start_over"}}}"""

    /**
     * Each test parses afresh, so the values changed in one test do not carry into another.
     */
    private fun parse() = AuthenticationAttempt.jsonParser.convert(response.toResponseBody())!!

    @Test
    fun readsValuesStateAndActions() {
        val attempt = parse()
        assertTrue(attempt.success)
        assertEquals("post_auth_set_new_password", attempt.currentState)
        assertEquals("ann@example.com", attempt.getEmail())
        assertEquals(2, attempt.currentStateDefinition!!.fields.size)
        assertEquals(AuthenticationField.FieldType.PASSWORD, attempt.currentStateDefinition!!.fields[0].type)
        assertEquals("next", attempt.currentStateDefinition!!.primaryAction!!.value)
        assertEquals("start_over", attempt.globalActions!!.startOverAction!!.value)
        assertFalse(attempt.hasExpertChooser())
    }

    @Test
    fun confirmMustMatchTheNewPassword() {
        val attempt = parse()
        assertFalse(attempt.isEveryFieldValidWithConfirm())
        val confirm = attempt.currentStateDefinition!!.fields[1]
        // The error is stored as a resource reference, not as resolved text.
        assertEquals("res:onboarding_confirm_password_matches_error", confirm.error)

        // values is a mutable map that validation reads directly. Once the passwords match, the
        // confirm field's error is reset to an empty string rather than null.
        attempt.values["confirm_new_password"] = "Abcdefgh1"
        assertTrue(attempt.isEveryFieldValidWithConfirm())
        assertNotNull(confirm.error)
        assertEquals("", confirm.error)
    }
}
