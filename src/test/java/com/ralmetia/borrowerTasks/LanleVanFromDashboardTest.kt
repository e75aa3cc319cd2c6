package com.ralmetia.borrowerTasks

import android.content.Intent
import android.provider.Browser
import android.view.View
import app.R
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.profile.EhLogo
import app.contacts.profile.LoProfile
import app.loan3.ImageLoaderHelper
import app.stats.StatsLogger
import app.util.initComplianceFooter
import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.controllers.LanleVanActivity
import com.ralmetia.borrowerTasks.views.LanleVanWebView
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.pdf.PdfViewerActivity
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 8, a web task: on her dashboard Cora taps the task "Verify your income" (action lanleVan,
 * route 'income'), which opens LanleVanActivity on the server's borrower task page; once the page
 * has loaded the screen sends it to the task's route, and a link that the page hands back
 * (webkit.openCustomLink) opens in the browser's custom tab, with her token for the lending portal.
 * Her loan's My Loan screen lists its title, its current milestone and its document folders; a
 * folder's row opens its documents, and a document's row opens it in the viewer, which shows the
 * document's page; the top bar stands above the content, with no close button, and the header's count beside its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen: My Loan's folders are laid out below its header
class LanleVanFromDashboardTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun aWebTaskOpensItsPageAndItsLinkInTheBrowser() {
        signIn("cora.borrower@example.com", "C0raBorrow!")
        val dashboard = fromStart()
        waitFor { "Verify your income" in Start.shown(dashboard) } // her loan's tasks, loaded on a busy machine
        Start.tap(dashboard, "Verify your income")
        val task = Start.follow(dashboard) as LanleVanActivity
        val page = shadowOf(task.lanleVanWebView as android.webkit.WebView)
        assertEquals("http://localhost:3000/borrower/task?fromMobile=true", page.lastLoadedUrl)

        page.webViewClient.onPageFinished(task.lanleVanWebView, page.lastLoadedUrl)
        waitFor { page.lastLoadedUrl == "javascript: window.navigateTo('income')" }
        assertEquals("javascript: window.navigateTo('income')", page.lastLoadedUrl)

        (page.getJavascriptInterface("webkit") as LanleVanWebView.JavascriptBridge)
            .openCustomLink("\"https://borrower-portal.example/income\"")
        Start.idle()
        val tab = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://borrower-portal.example/income", tab.dataString)
        assertTrue(tab.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization")!!.startsWith("Token token="))

        // My Loan, as a loan's details open it (NewMyLoanActivity with the loan): its title, its milestone and its folders
        val myLoan = Start.follow(Robolectric.buildActivity(NewMyLoanActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NewMyLoanActivity::class.java).putExtra("loanGuid", "loan-1001")).setup().get())
        waitFor { "Pay stubs" in Start.shown(myLoan) }
        assertTrue(Start.shown(myLoan).toString(), Start.shown(myLoan).containsAll(listOf("Loan 1001", "Application", "Step 1 of 6", "Pay stubs")))
        // no close button shows in its top bars: nothing binds one on this screen
        assertFalse(myLoan.findViewById<View>(R.id.closeButton).isShown)
        // its top bar stands above the content, and the header's count badge beside its title, not over it
        assertTrue(myLoan.findViewById<View>(R.id.mainContent).bottom <= myLoan.findViewById<View>(R.id.progressFrame).top)
        // the bar is at the top, with no band above it
        assertEquals(0, myLoan.findViewById<View>(R.id.mainContent).top)
        // a task row shows its chevron beside its texts (the folder "Pay stubs", open), or the completed mark ("Photo ID", complete)
        val texts = { title: String -> ArrayList<View>().also { myLoan.window.decorView.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }
            .first { it.id == R.id.loans_task_title }.parent as View }
        val open = texts("Pay stubs").parent as View
        assertTrue(open.findViewById<View>(R.id.loans_task_chevron_icon).isShown)
        assertFalse(open.findViewById<View>(R.id.loans_task_completed_icon).isShown)
        assertTrue(open.findViewById<View>(R.id.loans_task_chevron_icon).left >= texts("Pay stubs").right)
        val complete = texts("Photo ID").parent as View
        assertTrue(complete.findViewById<View>(R.id.loans_task_completed_icon).isShown)
        assertFalse(complete.findViewById<View>(R.id.loans_task_chevron_icon).isShown)
        val header = myLoan.findViewById<View>(R.id.loans_header_title)
        assertTrue((header.parent as View).findViewById<View>(R.id.loans_header_badge).left > header.right)
        // the badge's digit is centred in its circle; the header's action icon and the milestone's mark show their pictures beside the texts
        assertEquals(android.view.Gravity.CENTER, (header.parent as View).findViewById<android.widget.TextView>(R.id.loans_header_badge).gravity)
        val action = (header.parent as View).findViewById<android.widget.ImageView>(R.id.loans_header_action_icon)
        assertTrue(action.isShown && action.drawable != null && action.left > header.right)
        val mark = myLoan.findViewById<android.widget.ImageView>(R.id.loans_progress_icon)
        assertTrue(mark.isShown && mark.drawable != null && mark.left >= myLoan.findViewById<View>(R.id.loans_progress_name).right)

        // A folder's row opens the folder's page with its documents; a document she may view opens in the viewer
        Start.tap(myLoan, "Photo ID")
        waitFor { "Driver license" in Start.shown(myLoan) }
        assertTrue(Start.shown(myLoan).toString(), "Driver license" in Start.shown(myLoan))
        Start.tap(myLoan, "Driver license")
        val viewer = shadowOf(myLoan).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("doc-1001-id", viewer.getStringExtra("LOAN_DOC_GUID"))
        // the viewer loads the document's file from the server and shows its page
        val pdf = Start.follow(Robolectric.buildActivity(PdfViewerActivity::class.java, viewer).setup().get())
        waitFor { "Page 1 of 1" in Start.shown(pdf) }
        assertTrue(Start.shown(pdf).toString(), "Page 1 of 1" in Start.shown(pdf))

        // with the task refresh on (Uma, data.json) the dashboard opens the task in its own route, on the stand-in's page that holds it;
        // its Back asks the page (navigateBack), whose script leaves the task (webkit.close), as the page does here
        signIn("uma.upload@example.com", "Upl0adUma!")
        val uma = fromStart()
        waitFor { "Verify your income" in Start.shown(uma) }
        Start.tap(uma, "Verify your income")
        waitFor { taskWebView(uma.window.decorView) != null }
        assertTrue(Start.follow(uma) === uma)
        val web = taskWebView(uma.window.decorView)!!
        val route = shadowOf(web as android.webkit.WebView)
        assertEquals("http://localhost:3000/homehub/task?fromMobile=true", route.lastLoadedUrl)
        val html = OkHttpClient().newCall(Request.Builder().url(route.lastLoadedUrl).headers(route.lastAdditionalHttpHeaders.toHeaders()).build()).execute().body!!.string()
        assertTrue(html, "Verify your income" in html && "webkit.close" in html)
        route.webViewClient.onPageFinished(web, route.lastLoadedUrl)
        waitFor { route.lastLoadedUrl == "javascript: window.navigateTo('income')" }
        Start.back(uma)
        waitFor { route.lastLoadedUrl == "javascript: window.navigateBack()" }
        assertFalse(Start.shown(uma).toString(), "Verify your income" in Start.shown(uma)) // still the task, until the page answers
        (route.getJavascriptInterface("webkit") as LanleVanWebView.JavascriptBridge).close("")
        waitFor { "Verify your income" in Start.shown(uma) } // the dashboard again
        assertTrue(Start.shown(uma).toString(), "Verify your income" in Start.shown(uma))
    }

    @Test
    fun aLoanRowsFooterShowsItsPrivacyLinkWithoutAConsumerAccessLink() {
        // a loan's row (LoanDetailViewHolder) binds the officer's compliance footer; his profile has a privacy policy only
        val footer = View.inflate(ApplicationProvider.getApplicationContext(), R.layout.scviews_compliance_footer, null)
        val row = object : RecyclerView.ViewHolder(footer) {}
        val officer = LoProfile(ContactId(ContactType.SERVICER), privacyPolicyLink = "https://example.com/privacy")
        val component = GlobalApplication.appComponent
        row.initComplianceFooter(officer, component.get<ImageLoaderHelper>(), component.get<StatsLogger>(), false, false)
        assertEquals(View.VISIBLE, footer.findViewById<View>(R.id.privacyPolicyTitle).visibility)
        assertEquals(View.GONE, footer.findViewById<View>(R.id.consumerAccessTitle).visibility)
        assertEquals(View.VISIBLE, footer.findViewById<View>(R.id.privacyAndConsumerLinks).visibility)
    }

    @Test
    fun aFooterRowBoundAgainShowsOnlyItsNewLogos() {
        // a footer row bound to an officer with two logos, then at once to another with one, before the logos have loaded
        val footer = View.inflate(ApplicationProvider.getApplicationContext(), R.layout.scviews_compliance_footer, null)
        val row = object : RecyclerView.ViewHolder(footer) {}
        val logo = java.io.File.createTempFile("logo", ".png").apply { deleteOnExit() }
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", logo)
        val component = GlobalApplication.appComponent
        listOf("first" to 2, "second" to 1).forEach { (guid, logos) ->
            val officer = LoProfile(ContactId(ContactType.SERVICER, guid), ehLogos = List(logos) { EhLogo("EHL", logo.toURI().toString()) })
            row.initComplianceFooter(officer, component.get<ImageLoaderHelper>(), component.get<StatsLogger>(), false, false)
        }
        val shown = footer.findViewById<android.view.ViewGroup>(R.id.ll_compliance_logos)
        waitFor { shown.childCount > 0 }
        waitFor(5) { shown.childCount > 1 } // the first bind's loads, had they been kept
        assertEquals(1, shown.childCount)
    }

    /** The web view that the dashboard's task route remembers (shown once its page has loaded), found in what the screen's compositions hold. */
    private fun taskWebView(root: View): LanleVanWebView? {
        val seen = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        val queue = ArrayDeque<Any>(listOf(root))
        while (queue.isNotEmpty() && seen.size < 1_000_000) {
            val o = queue.removeFirst()
            if (o is LanleVanWebView) return o
            if (!seen.add(o)) continue
            runCatching { when {
                o is Array<*> -> o.filterNotNullTo(queue)
                o is Map<*, *> -> (o.keys + o.values).filterNotNullTo(queue)
                o is Iterable<*> -> o.filterNotNullTo(queue)
                o is android.view.ViewGroup || o.javaClass.name.startsWith("androidx.compose") || o.javaClass.name.startsWith("androidx.collection") ->
                    generateSequence<Class<*>>(o.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                        .filter { !it.type.isPrimitive && !Modifier.isStatic(it.modifiers) }
                        .forEach { f -> runCatching { f.isAccessible = true; f.get(o) }.getOrNull()?.let(queue::add) }
                else -> {}
            } }
        }
        return null
    }
}
