package app.mimero

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 47, the pay schedule: Leo, whose servicer turns on the compensation snapshot, opens "Pay
 * schedule" from his account; it loads his pay calendars from the stand-in, picks the default one
 * and shows the pay date of its current period, with the payroll tab beside, whose draw and held
 * balance cards carry their titles; the period's arrows move one period back and on; the held one
 * opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen: the account's rows take raw touches where they stand
class PayScheduleFromAccountTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerSeesHisPaySchedule() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val home = fromStart()
        Start.tap(home, "Account")
        val account = Start.follow(home)
        waitFor { Start.shown(account).contains("Pay schedule") }
        Start.press(account, "Pay schedule")
        waitFor { Start.shown(account).containsAll(listOf("Pay", "Semi-monthly", "Dec 15, 2026", "Payroll")) }
        assertTrue(Start.shown(account).toString(), Start.shown(account).containsAll(listOf("Pay", "Semi-monthly", "Dec 15, 2026", "Payroll")))

        // the payroll tab's cards are titled by their balance, and the held one opens its page
        Start.tap(account, "Payroll")
        waitFor { Start.shown(account).containsAll(listOf("Draw balance", "Held balance")) }
        assertTrue(Start.shown(account).toString(), Start.shown(account).containsAll(listOf("Draw balance", "Held balance")))
        // the arrows move one period back (the stand-in's offset -1) and on again, each loading its payroll
        Start.tap(account, "leadingIcon")
        waitFor { Start.shown(account).containsAll(listOf("Nov 30, 2026", "Draw balance", "Held balance")) }
        assertTrue(Start.shown(account).toString(), Start.shown(account).containsAll(listOf("Nov 30, 2026", "Draw balance", "Held balance")))
        Start.tap(account, "trailingIcon")
        waitFor { Start.shown(account).containsAll(listOf("Dec 15, 2026", "Draw balance", "Held balance")) }
        assertTrue(Start.shown(account).toString(), Start.shown(account).containsAll(listOf("Dec 15, 2026", "Draw balance", "Held balance")))
        Start.tap(account, "Held balance")
        waitFor { "Held balance" in Start.shown(account) && "Draw balance" !in Start.shown(account) }
        assertTrue(Start.shown(account).toString(), "Held balance" in Start.shown(account) && "Draw balance" !in Start.shown(account))
    }
}
