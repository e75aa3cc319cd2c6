package app.mortgage.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.finance.AmortizationCalculator
import app.util.formatCurrency
import com.ralmetia.calc.controllers.CalculatorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import java.time.Duration

/**
 * Job 32, the native mortgage calculator: a borrower with the native calculator on, signed in, taps her
 * home bar's Calculator, which starts CalculatorActivity, picks the
 * mortgage calculator, enters a home price, a down payment, a rate and a term, and sees the monthly
 * payment that the calculator request answers, on the servers' stand-in (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // a phone tall enough that the whole form is laid out
class MortgageCalculatorTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    /** Runs the main looper for 4 s of the app's time; the window's Compose content is laid out after each step. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(activity: Activity? = null) = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity?.let { root(it.window.decorView)!!.measureAndLayoutForTest() }
        Thread.sleep(20)
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** The app's Compose window and its nodes in the order they are drawn. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.texts() }

    private fun tap(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity).first { text in it.texts() }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    /** Types into the field that follows its label (focused first, as a finger's tap does, when [focus]). */
    private fun type(activity: Activity, label: String, text: String, focus: Boolean = false) {
        val all = nodes(activity)
        val field = all.drop(all.indexOfFirst { label in it.texts() }).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        if (focus) field.config[SemanticsActions.RequestFocus].action!!.invoke()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(activity)
    }

    @Test
    fun homePriceDownPaymentRateAndTermGiveTheMonthlyPayment() {
        signIn("cora.borrower@example.com", "C0raBorrow!")
        val dashboard = fromStart()
        Start.tap(dashboard, "Calculator") // the native calculator: Cora's own release_flag (data.json)
        val calculator = Start.follow(dashboard)
        assertEquals(CalculatorActivity::class.java, calculator.javaClass)
        // the loan officer's calculators arrive from the stand-in; the picker shows once they have
        val until = System.currentTimeMillis() + 30_000
        while ("Mortgage calculator" !in texts(calculator) && System.currentTimeMillis() < until) settle(calculator)
        tap(calculator, "Mortgage calculator")
        type(calculator, "Home price", "400000")
        assertTrue(texts(calculator).toString(), texts(calculator).none { it.startsWith("The down payment must be at least") }) // 20% by default
        type(calculator, "Down payment (%)", "2", focus = true) // below the loan officer's minimum (3.5%)
        type(calculator, "Interest rate (%)", "6", focus = true) // leaving the field shows its error
        assertTrue(texts(calculator).toString(), "The down payment must be at least 3.5%" in texts(calculator))
        type(calculator, "Down payment (%)", "25", focus = true) // the percent typed sets the amount the request reads
        tap(calculator, "30 years")
        // the list's last item, "View results", back in view (the focused field was brought into view)
        nodes(calculator).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        settle(calculator)
        tap(calculator, "View results")

        val shown = texts(calculator)
        // 300,000 (25% down) at 6% over 30 years, plus the loan officer's default taxes (1.2%) and insurance (0.35%) of the price.
        val principalAndInterest = AmortizationCalculator.monthlyPayment(300000.0, 0.06, 30)
        assertEquals("$1,798.65", formatCurrency(principalAndInterest))
        assertEquals(formatCurrency(principalAndInterest + 400000 * 0.012 / 12 + 400000 * 0.0035 / 12), shown[shown.indexOf("Estimated monthly payment") + 1])
        assertTrue(shown.containsAll(listOf("Principal & interest", "$1,798.65")))
        // the loan timeline: the term picked, and the balance left after each year of 300,000 at 6%, paid off in the last
        assertEquals("30 years", shown[shown.indexOf("Term") + 1])
        assertEquals("$296,315.96", shown[shown.indexOf("Year 1") + 1])
        assertEquals("$213,146.53", shown[shown.indexOf("Year 15") + 1])
        assertEquals("$0.00", shown[shown.indexOf("Year 30") + 1])
    }

    @Test
    fun aHomePriceWithCentsScalesTheDownPaymentByItsWholeDollars() {
        signIn("cora.borrower@example.com", "C0raBorrow!")
        val dashboard = fromStart()
        Start.tap(dashboard, "Calculator")
        val calculator = Start.follow(dashboard)
        val until = System.currentTimeMillis() + 30_000
        while ("Mortgage calculator" !in texts(calculator) && System.currentTimeMillis() < until) settle(calculator)
        tap(calculator, "Mortgage calculator")
        type(calculator, "Home price", "400000.5")
        // the loan officer's 20% down of 400,000 (the amount field follows the price typed)
        val all = nodes(calculator)
        val amount = all.drop(all.indexOfFirst { "Down payment ($)" in it.texts() }).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertEquals("80000", amount.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }
}
