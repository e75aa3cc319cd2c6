package app.twofactor

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.signIn
import start.waitFor

/**
 * Job 6, the two-factor check: signed in as the borrower of stubs/server/data.json, she opens a custom
 * form request that needs it, which starts the dialog (origin 101); she picks her phone, asks for a code,
 * a wrong code is refused, and the code that the stand-in sent passes the check; the form then shows.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorFromFormTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerRequestsACodeEntersItAndIsVerified() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        // her loan officer's form request that needs the check (data.json's form-request-1002), opened as her loan's task opens it
        val intent = Intent(ApplicationProvider.getApplicationContext(), CustomFormRequestActivity::class.java).putExtra("REQUEST_GUID", "form-request-1002")
        val dialog = Start.follow(Robolectric.buildActivity(CustomFormRequestActivity::class.java, intent).setup().get()) as TwoFactorAuthDialog
        assertTrue(Start.shown(dialog).toString(), Start.shown(dialog).containsAll(listOf("***-***-0101", "bea.borrower@example.com", "Send code")))

        Start.tap(dialog, "***-***-0101")
        Start.tap(dialog, "Send code")
        waitFor { standIn.store.collection("emails")!!.any { it["about"] == "u-borrower-bea" && it["kind"] == "sms" } }
        val sent = standIn.store.collection("emails")!!.last { it["about"] == "u-borrower-bea" && it["kind"] == "sms" }

        Start.type(dialog, "codeInput", "000000".takeIf { it != sent["text"] } ?: "111111")
        Start.tap(dialog, "Verify code")
        waitFor { Start.shown(dialog).contains("The code could not be verified") }
        assertTrue(Start.shown(dialog).contains("The code could not be verified"))
        assertFalse(dialog.isFinishing)

        Start.type(dialog, "codeInput", sent["text"] as String)
        Start.tap(dialog, "Verify code")
        waitFor { dialog.isFinishing }
        assertTrue(dialog.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
        // the form, loaded again with the passed check's token, shows its field
        val form = Start.follow(dialog)
        waitFor { "Tell us about the gift" in Start.shown(form) }
        assertTrue(Start.shown(form).toString(), Start.shown(form).contains("Tell us about the gift"))
    }
}
