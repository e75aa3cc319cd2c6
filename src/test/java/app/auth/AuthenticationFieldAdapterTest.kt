/*
 * Drives AuthenticationFieldAdapter over a parsed sign-in step without a RecyclerView, creating
 * and binding a holder for each position by hand. Each row is a TextInputLayout that shows its
 * field's hint and current value. Every row but the last gets the Next IME action and the last
 * gets Done. Typing writes into the attempt's values, and Done on the last row calls the adapter's
 * callback. Rebinding a holder moves its text listener to the new field.
 */
package app.auth

import android.view.ContextThemeWrapper
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in form's rows: what each field of the step shows, and how typing fills the attempt that is submitted. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationFieldAdapterTest {
    private val response = """{"success":true,"current_state":"auth_sign_in","values":{"email":"ann@example.com"},
        "current_state_definition":{"title":"Sign in","show_keyboard":true,"fields":[
            {"key":"email","type":"email","hint":"Email","required":true},
            {"key":"password","type":"password","hint":"Password","required":true}],
            "primary_action":{"label":"Sign in","value":"next","validate":true}}}"""

    /**
     * TextInputLayout needs a MaterialComponents theme to inflate, so the application context is
     * wrapped in one.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light,
    )

    @Test
    fun rowsShowTheStepsFieldsAndTypingFillsTheAttempt() {
        val attempt = AuthenticationAttempt.jsonParser.convert(response.toResponseBody())!!
        var done = 0
        // The callback counts submissions, so the test can check that Done fires it exactly once.
        val adapter = AuthenticationFieldAdapter(context) { done++ }
        adapter.setAttempt(attempt)
        assertEquals(2, adapter.itemCount)

        // The parent only supplies context and layout params to onCreateViewHolder; the rows are
        // never attached to it.
        val parent = FrameLayout(context)
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
        val email = (rows[0].itemView as TextInputLayout)
        val password = (rows[1].itemView as TextInputLayout)
        assertEquals("Email", email.hint)
        assertEquals("ann@example.com", email.editText!!.text.toString())
        assertEquals(EditorInfo.IME_ACTION_NEXT, email.editText!!.imeOptions)
        assertEquals(EditorInfo.IME_ACTION_DONE, password.editText!!.imeOptions)

        // The password is required and still empty, so the attempt starts invalid.
        assertFalse(attempt.isEveryFieldValid())
        password.editText!!.setText("Abcdefgh1")
        email.editText!!.setText("bo@example.com")
        assertEquals("Abcdefgh1", attempt.values["password"])
        assertEquals("bo@example.com", attempt.values["email"])
        assertTrue(attempt.isEveryFieldValid())

        // Done on the last row submits; a row bound again reports only to its new field.
        password.editText!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(1, done)
        // rows[1] is rebound to position 0, the email field. Text typed into it afterwards changes
        // "email" and leaves "password" as it was, which shows that the old listener was removed.
        adapter.onBindViewHolder(rows[1], 0)
        password.editText!!.setText("cy@example.com")
        assertEquals("cy@example.com", attempt.values["email"])
        assertEquals("Abcdefgh1", attempt.values["password"])
    }
}
