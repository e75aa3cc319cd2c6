/*
 * Drives PasscodeActivity under Robolectric against a StandInServer on port 3000. The test reads
 * and types into its Compose screen through the semantics tree rather than through views. A lock
 * becomes due when "last_authentication" is removed from PasscodeStore. Results are not delivered
 * to the launcher by themselves, so the tests hand the lock's result to RalmeTiaMain with
 * receiveResult and then follow whichever activity it starts next. The Start helpers move from one
 * started activity to the next.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.R
import app.nexus.settings.SessionPrefs
import app.session2.PasscodeStore
import com.ralmetia.account.AccountActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.messages.controllers.MessagesActivity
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
import start.pointAtStandIn
import start.signIn
import start.waitFor
import java.time.Duration

/**
 * Job 5, the passcode lock, started as RalmeTiaMain.showPasscode starts it; once the lock is due,
 * the launcher asks for the passcode and its result loads the app, and the screens that handed
 * their extras to it (a chat channel, Account's messages) open on them after unlocking.
 */
@RunWith(RobolectricTestRunner::class)
class PasscodeLockTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which stop()
     * shuts down afterwards.
     */
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    /**
     * Peeks rather than pops, so the started intent stays queued for Start.follow to take.
     */
    private fun awaitStart(activity: Activity) = waitFor { shadowOf(activity).peekNextStartedActivity() != null }

    /** The lock's timeout has passed since the last unlock. */
    private fun lockDue() = PasscodeStore(app).remove("last_authentication")

    /**
     * Ten idles of 100 ms advance the main looper by one simulated second, letting delayed work
     * and recomposition run.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The lock with the launcher's extras: no exit, and the state that hasPasscode() picks. */
    private fun lock(state: String): Activity {
        // Without the extras the activity would not know which state to open in; the tests pass
        // PASSCODE_RESET or AUTHENTICATION_REQUIRED.
        val intent = Intent(app, PasscodeActivity::class.java)
            .putExtra("allowExit", false)
            .putExtra("initialAuthenticationState", state)
        return Robolectric.buildActivity(PasscodeActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Searches depth-first and returns the first Compose root found; views that are neither roots
     * nor groups yield null.
     */
    private fun root(view: View): SemanticsNode? = when (view) {
        is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens the tree with the node first, then its children in order.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /**
     * A node's Text property is a list of AnnotatedString, and nodes without it contribute
     * nothing.
     */
    private fun texts(activity: Activity) =
        nodes(root(activity.window.decorView)!!).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Types the digits into the passcode field one by one, as the keyboard does. */
    private fun enter(activity: Activity, digits: String) = (1..digits.length).forEach { n ->
        val field = nodes(root(activity.window.decorView)!!).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Sends the growing prefix each time: "2468" arrives as "2", "24", "246" and "2468", with
        // a settle after each, so the screen reacts to the last digit as it would to typing.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(digits.take(n)))
        settle()
    }

    @Test
    fun aNewPasscodeIsConfirmedStoredAndThenUnlocks() {
        pointAtStandIn() // before the app's clients are made
        val reset = lock("PASSCODE_RESET")
        assertTrue(texts(reset).contains(app.getString(R.string.auth_passcode_new)))
        enter(reset, "2468")
        assertTrue(texts(reset).contains(app.getString(R.string.auth_passcode_confirm)))
        enter(reset, "2468")
        assertTrue(reset.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        assertTrue(PasscodeStore(app).hasPasscode())

        signIn("bea.borrower@example.com", "Borrow3r!")
        waitFor { SessionPrefs(app).hasToken() } // the stand-in's answer signs her in
        while (shadowOf(reset).nextStartedActivity != null) Unit // what the sign-in's screens started
        lockDue()
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get()
        awaitStart(main) // the launcher checks the session with the stand-in first
        val unlock = Start.follow(main) as PasscodeActivity
        assertTrue(texts(unlock).contains(app.getString(R.string.auth_passcode_enter)))
        enter(unlock, "1357")
        // The wrong passcode keeps the lock open and shows the attempts message formatted with 3.
        assertTrue(texts(unlock).contains(app.getString(R.string.auth_passcode_attempts, 3)))
        enter(unlock, "2468")
        assertTrue(unlock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)
        // Passes the lock's intent, result code and data to the launcher's result handling, which
        // then starts the home screen.
        shadowOf(main).receiveResult(unlock.intent, shadowOf(unlock).resultCode, shadowOf(unlock).resultIntent)
        awaitStart(main)
        assertTrue(Start.follow(main) is ActivityFeedActivity)

        lockDue()
        // Opening the chat while the lock is due starts the lock first. The chat_channel_guid
        // extra must come back on the ChatActivity that opens after unlocking.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("chat_channel_guid", "channel-1001")).setup().get()
        val chatLock = Start.follow(chat) as PasscodeActivity
        enter(chatLock, "2468")
        val channel = Start.follow(chatLock)
        assertEquals("channel-1001", (channel as ChatActivity).intent.getStringExtra("chat_channel_guid"))
        val first = "Welcome! Send me your pay stubs when you can."
        waitFor { first in Start.shown(channel) }
        assertTrue(Start.shown(channel).toString(), first in Start.shown(channel))

        lockDue()
        val account = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java).putExtra("ACCOUNT_NOTIFICATIONS", true)).setup().get()
        val accountLock = Start.follow(account) as PasscodeActivity
        enter(accountLock, "2468")
        // The ACCOUNT_NOTIFICATIONS extra survives the lock in the same way.
        assertTrue(Start.follow(accountLock) is MessagesActivity) // Account, opened again, opens on its messages
    }

    /** Pia's company requires a passcode: signed in, the launcher opens the lock, the passcode is created (once mismatched) and the app loads. */
    @Test
    fun aCompanyThatRequiresAPasscodeHasItCreatedAtTheStart() {
        signIn("pia.passcode@example.com", "Pa55code!")
        waitFor { SessionPrefs(app).hasToken() }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get()
        awaitStart(main)
        val lock = Start.follow(main) as PasscodeActivity
        assertTrue(texts(lock).contains(app.getString(R.string.auth_passcode_new)))
        enter(lock, "8642")
        // A different confirmation shows the mismatch message; entering the first passcode once
        // more then finishes the lock.
        enter(lock, "8640")
        assertTrue(texts(lock).contains(app.getString(R.string.auth_passcode_mismatch)))
        enter(lock, "8642")
        assertTrue(lock.isFinishing)
        shadowOf(main).receiveResult(lock.intent, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)
        awaitStart(main)
        assertTrue(Start.follow(main) is ActivityFeedActivity)
    }

    @Test
    fun aWrongPasscodeOrConfirmationShowsTheScreensError() {
        val reset = lock("PASSCODE_RESET")
        enter(reset, "2468")
        enter(reset, "1357")
        assertFalse(reset.isFinishing)
        assertTrue(texts(reset).contains(app.getString(R.string.auth_passcode_mismatch)))
        // Nothing is stored until a confirmation matches.
        assertFalse(PasscodeStore(app).hasPasscode())
        enter(reset, "2468")
        assertTrue(reset.isFinishing)

        // The reset above stored "2468", so "1357" is a wrong passcode here.
        val unlock = lock("AUTHENTICATION_REQUIRED")
        enter(unlock, "1357")
        assertFalse(unlock.isFinishing)
        assertTrue(texts(unlock).contains(app.getString(R.string.auth_passcode_attempts, 3)))
    }
}
