package app.twofactor

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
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

/**
 * Job 6, the two-factor check: signed in as the borrower of stubs/server/data.json, the dialog opens
 * as a custom form that asks for it starts it (origin 101); she picks her phone, asks for a code,
 * a wrong code is refused, and the code that the stand-in sent passes the check.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorFromFormTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerRequestsACodeEntersItAndIsVerified() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val intent = Intent(ApplicationProvider.getApplicationContext(), TwoFactorAuthDialog::class.java).putExtra("origin", 101)
        val dialog = Robolectric.buildActivity(TwoFactorAuthDialog::class.java, intent).setup().get()
        Start.idle()
        assertTrue(Start.shown(dialog).toString(), Start.shown(dialog).containsAll(listOf("***-***-0001", "bea.borrower@example.com", "Send code")))

        Start.tap(dialog, "***-***-0001")
        Start.tap(dialog, "Send code")
        Start.idle()
        val sent = standIn.store.collection("emails")!!.last { it["about"] == "u-borrower-bea" && it["kind"] == "sms" }

        Start.type(dialog, "codeInput", "000000".takeIf { it != sent["text"] } ?: "111111")
        Start.tap(dialog, "Verify code")
        Start.idle()
        assertTrue(Start.shown(dialog).contains("The code could not be verified"))
        assertFalse(dialog.isFinishing)

        Start.type(dialog, "codeInput", sent["text"] as String)
        Start.tap(dialog, "Verify code")
        Start.idle()
        assertTrue(dialog.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
    }
}
