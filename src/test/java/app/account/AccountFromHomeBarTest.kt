package app.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.account.inject.SessionViewModel
import app.json2.DeletableDao
import app.nexus.settings.SessionPrefs
import com.ralmetia.GlobalApplication
import com.ralmetia.account.AccountActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.loDashboard.LODashboardActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 46, the account: signed in as the borrower of stubs/server/data.json, the home bar's Account
 * opens her profile (her name and initials, her personal info, which opens on her details, and settings entries, her loan
 * officer's quick links, her messages with their unread count, the app's version; not her loan officer's
 * pay schedule); its settings list the privacy settings that the lender's settings turn on (their page
 * reads the lender's custom strings, and its switch keeps her choice, in her consent record, which the
 * account opened again reads), and Delete account offers the
 * support phone and email of the lender's custom strings; from the settings she logs out, which
 * ends her session, clears her stored messages and brings back the launcher's sign-in; the next user
 * to sign in (her loan officer) gets his own home, his bar, badge and tasks, none of hers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen: the rows that take raw touches are pressed where they stand
class AccountFromHomeBarTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerSeesHerProfileAndLogsOut() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val home = fromStart()
        Start.tap(home, "Account")
        var account = Start.follow(home) as AccountActivity
        // her account loads from the stand-in after the screen opens
        waitFor { Start.shown(account).contains("Bea Borrower") }
        assertTrue(Start.shown(account).toString(), Start.shown(account).containsAll(listOf("Bea Borrower", "BB", "Personal info", "Settings")))
        val shown = Start.shown(account)
        assertTrue(shown.toString(), shown.containsAll(listOf("Quick links", "Messages", "24.9.000")))
        assertEquals("1", shown[shown.indexOf("Messages") + 1]) // data.json: her one unread push message
        assertFalse(shown.toString(), "Pay schedule" in shown) // her loan officer's pay is his own

        // Personal info opens on her details, the cell phone shown formatted as it is typed
        Start.tap(account, "Personal info")
        waitFor { Start.shown(account).contains("Cell phone") }
        assertTrue(Start.shown(account).toString(), Start.shown(account).contains("Cell phone"))
        account.onBackPressedDispatcher.onBackPressed()
        Start.idle()

        Start.tap(account, "Quick links") // the menu's rows take raw touches: tap presses them
        waitFor { Start.shown(account).contains("Apply online") }
        assertTrue(Start.shown(account).toString(), Start.shown(account).contains("Apply online"))
        Start.back(account)
        Start.idle()
        Start.press(account, "Settings")
        waitFor { Start.shown(account).contains("Privacy settings") }
        assertTrue(Start.shown(account).toString(), Start.shown(account).contains("Privacy settings"))
        // the privacy page reads the lender's texts (data.json's customStrings), and its switch keeps what she chose
        Start.tap(account, "Privacy settings")
        waitFor { Start.shown(account).containsAll(listOf("Opt-out notice", "Do not sell or share my personal information.")) } // the lender's texts
        assertTrue(Start.shown(account).toString(), Start.shown(account).containsAll(listOf("Opt-out notice",
            "You may opt out of the sale or sharing of your personal information at any time.", "Sale of my information",
            "Do not sell or share my personal information.", "Your choice applies to this app and is kept with your account.")))
        Start.tap(account, "Sale of my information") // the switch of its row
        waitFor { ViewModelProvider(account)[SessionViewModel::class.java].state.value.privacySettingsScreenState.privacyPolicyConsent.value }
        assertTrue(ViewModelProvider(account)[SessionViewModel::class.java].state.value.privacySettingsScreenState.privacyPolicyConsent.value)
        // her choice is kept with her account (the stand-in's record): the account opened again reads it
        repeat(3) { Start.back(account); Start.idle() }
        assertEquals(home, Start.follow(account))
        Start.tap(home, "Account")
        account = Start.follow(home) as AccountActivity
        val privacy = { ViewModelProvider(account)[SessionViewModel::class.java].state.value.privacySettingsScreenState }
        waitFor { privacy().privacyPolicyConsent.value }
        assertTrue(privacy().toString(), privacy().privacyPolicyConsent.value && !privacy().thirdPartyConsent.value)
        Start.press(account, "Settings")
        Start.idle()
        Start.tap(account, "Delete account")
        waitFor { Start.shown(account).containsAll(listOf("(201) 555-0100", "support@example.com")) }
        assertTrue(Start.shown(account).toString(), Start.shown(account).containsAll(listOf("(201) 555-0100", "support@example.com")))
        Start.back(account)
        Start.idle()
        Start.tap(account, "Log out")
        Start.idle()
        Start.tap(account, "Continue") // the dialog's "Log out?"
        waitFor { shadowOf(account).peekNextStartedActivity() != null } // the stores clear off the main thread
        val start = Start.follow(account)
        assertFalse(GlobalApplication.component().get<SessionPrefs>().hasToken()) // her session is gone
        assertTrue(GlobalApplication.component().get<DeletableDao>().all.subscribeOn(Schedulers.io()).blockingGet().isEmpty()) // and her stored messages
        assertTrue(start is RalmeTiaMain && Start.shown(start).contains("Sign in"))
        // the next user's home is his own: the loan officer's bar with his unread count on Home, and his tasks
        signIn("leo.officer@example.com", "0fficerLeo1")
        val leo = fromStart() as LODashboardActivity
        waitFor { "4 open" in Start.shown(leo) }
        val his = Start.shown(leo)
        assertEquals(his.toString(), listOf("Home", "Loans", "Contacts", "Chat", "Account"), his.drop(his.indexOf("Home")).filter { it != "2" })
        assertTrue(his.toString(), "4 open" in his && his[his.indexOf("Home") - 1] == "2")
    }

    /** Personal info's cell phone takes her digits typed one after another in the order typed. */
    @Test
    fun theCellPhoneKeepsTheDigitsInTheOrderTyped() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val home = fromStart()
        Start.tap(home, "Account")
        val account = Start.follow(home) as AccountActivity
        waitFor { Start.shown(account).contains("Bea Borrower") }
        Start.tap(account, "Personal info")
        waitFor { Start.shown(account).contains("Cell phone") }
        Start.type(account, "Cell phone", "")
        Start.idle()
        "2015550199".forEach { digit ->
            cellField(account).config[SemanticsActions.InsertTextAtCursor].action!!(AnnotatedString(digit.toString()))
            Start.idle()
        }
        val shown = cellField(account).config[SemanticsProperties.EditableText].text
        assertEquals(shown, "2015550199", shown.filter { it.isDigit() })
    }

    /** The cell phone field, found as Start.type finds a field by its label. */
    private fun cellField(activity: Activity): SemanticsNode {
        val root = composeRoot(activity.window.decorView)!!
        val editable = Start::class.java.getDeclaredMethod("editable", SemanticsNode::class.java, String::class.java).apply { isAccessible = true }
        return editable.invoke(null, root.semanticsOwner.unmergedRootSemanticsNode, "Cell phone") as SemanticsNode
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
