package app.account

import com.ralmetia.account.AccountActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 46, the account: signed in as the borrower of stubs/server/data.json, the home bar's Account
 * opens her profile (her name and initials, her personal info and settings entries).
 */
@RunWith(RobolectricTestRunner::class)
class AccountFromHomeBarTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerSeesHerProfile() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val home = fromStart()
        Start.tap(home, "Account")
        val account = Start.follow(home) as AccountActivity
        // her account loads from the stand-in after the screen opens
        repeat(5) { if (!Start.shown(account).contains("Bea Borrower")) Start.idle() }
        assertTrue(Start.shown(account).toString(), Start.shown(account).containsAll(listOf("Bea Borrower", "BB", "Personal info", "Settings")))
    }
}
