package com.ralmetia.share.controllers

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.prospect.ShareFlowRole
import app.prospect.ShareRequest
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.blankButtons
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 31, sharing the app: with the unified share flow on for her (data.json: Lena's own settings),
 * the loan officer's Contacts add button opens the share flow; she picks Borrower, includes a partner (Ann) and invites one by name and mobile
 * number: the stand-in stores the prospect (first and last name as typed) and records the share, naming the partner,
 * and the phone's SMS app is opened on the number with the co-branded invitation text (the partner's) and her link, and the flow
 * closes; Contacts, opened again, lists the new prospect on its Prospect tab.
 */
@RunWith(RobolectricTestRunner::class)
class ShareAppFromContactsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerInvitesABorrowerByText() {
        signIn("lena.lender@example.com", "L3nderLena!")
        val home = fromStart()
        Start.tap(home, "Contacts")
        val contacts = Start.follow(home)
        Start.tap(contacts, "addButton")
        val flow = Start.follow(contacts)
        assertEquals(UnifiedShareFlowActivity::class.java, flow.javaClass)
        assertTrue(Start.shown(flow).toString(), Start.shown(flow).containsAll(listOf("Who are you sharing with?", "Borrower", "Partner")))
        // the header's settings button has its word, and the first role's label shows whole
        assertEquals(emptyList<String>(), blankButtons(flow.window.decorView))
        val borrower = ArrayList<View>().also { flow.window.decorView.findViewsWithText(it, "Borrower", View.FIND_VIEWS_WITH_TEXT) }.first() as TextView
        assertTrue(borrower.width.toString(), borrower.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && borrower.width >= borrower.paint.measureText("Borrower"))
        Start.tap(flow, "circle") // the first role button's circle (Borrower), which takes its taps
        Start.idle()
        Start.tap(flow, "Include a partner") // her allow_partner_cobranding: the share is co-branded with a partner she picks
        Start.tap(flow, "Ann")
        waitFor { "Ann Agent" in Start.shown(flow) } // the card "Co-branded with" names the partner, loaded by her guid
        assertTrue(Start.shown(flow).toString(), "Ann Agent" in Start.shown(flow))
        Start.type(flow, "Name", "Bob Buyer")
        Start.type(flow, "Mobile phone", "4155550188")
        Start.tap(flow, "Send")
        waitFor { flow.isFinishing } // the stand-in has stored the prospect
        val prospect = standIn.store.collection("prospects")!!.single { it["unformatted_phone"] == "4155550188" }
        assertEquals("Bob", prospect["first_name"])
        assertEquals("Buyer", prospect["last_name"])
        val sms = shadowOf(flow).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:4155550188", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!, sms.getStringExtra("sms_body")!!.contains("Ann Agent") && sms.getStringExtra("sms_body")!!.contains("http://localhost:3000/LENA200"))
        assertTrue(standIn.store.collection("emails").toString(), standIn.store.collection("emails")!!.any { it["kind"] == "SHARE_APP_FROM_PARTNER" && it["about"] == "p1" })
        assertTrue(flow.isFinishing)
        // Contacts opened again lists her new prospect on its Prospect tab
        Start.back(contacts)
        assertEquals(home, Start.follow(contacts))
        Start.tap(home, "Contacts")
        val reopened = Start.follow(home)
        waitFor { Start.shown(reopened).containsAll(listOf("Bob", "Buyer")) }
        assertTrue(Start.shown(reopened).toString(), Start.shown(reopened).containsAll(listOf("Bob", "Buyer")))
        // the share screen (as the home's share opens it without the unified flow): a blank form is
        // refused; its fields are found by their labels
        val share = Robolectric.buildActivity(ShareActivity::class.java, Intent().putExtra("SHARE_EXTRA", ShareRequest(shareType = ShareFlowRole.BORROWER, createNew = true))).setup().get()
        Start.idle()
        Start.tap(share, "Continue")
        assertTrue(Start.shown(share).toString(), "Enter a name or an email" in Start.shown(share))
        Start.type(share, "First name", "Dana")
        Start.type(share, "Email", "dana.doe@example.com")
        // a mobile number with no digits is refused on the form (PhoneNumberUtil.parse throws on it)
        Start.type(share, "Mobile phone", "x")
        Thread.sleep(350)
        Start.tap(share, "Continue")
        assertTrue(Start.shown(share).toString(), "Enter a valid phone number" in Start.shown(share))
        Start.type(share, "Mobile phone", "4155550199")
        Thread.sleep(350) // a button takes one tap in 300 ms (onClickDebounced)
        Start.tap(share, "Continue")
        waitFor { "Enter a name or an email" !in Start.shown(share) }
        assertTrue(Start.shown(share).toString(), "Enter a name or an email" !in Start.shown(share))
        // the partner step skipped, "Text" shares it: the stand-in stores the prospect
        Start.tap(share, "Skip")
        Start.idle()
        waitFor { "Lena Lender" in Start.shown(share) } // the share step's card names its loan officer
        assertTrue(Start.shown(share).toString(), "Lena Lender" in Start.shown(share))
        Thread.sleep(350)
        Start.tap(share, "Text")
        waitFor { standIn.store.collection("prospects")!!.any { it["email"] == "dana.doe@example.com" } }
        assertTrue(standIn.store.collection("prospects")!!.any { it["email"] == "dana.doe@example.com" && it["first_name"] == "Dana" })
        // the contact chooser: its search, typed, is set on the main thread; no document button
        val chooser = Robolectric.buildActivity(ChooseContactActivity::class.java, Intent().putExtra("SHARE_EXTRA", ShareRequest(createNew = false))).setup().get()
        Start.idle()
        Start.type(chooser, "Search contacts", "Dana")
        Start.idle()
        assertTrue(Start.shown(chooser).toString(), "Choose a contact" in Start.shown(chooser) && Start.shown(chooser).none { it.equals("Add document", true) })
    }

    /** The contact chooser hosts the contacts list too: a pull on its list refreshes it, the screen stays. */
    @Test
    fun aPullRefreshesTheContactChooser() {
        signIn("lena.lender@example.com", "L3nderLena!")
        fromStart()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS) // her phone's contacts listed
        val chooser = Robolectric.buildActivity(ChooseContactActivity::class.java, Intent().putExtra("SHARE_EXTRA", ShareRequest(createNew = false))).setup().get()
        Start.idle()
        fun refreshLayouts(v: View): List<SwipeRefreshLayout> =
            (if (v is SwipeRefreshLayout && v.isShown) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { refreshLayouts(v.getChildAt(it)) } else emptyList())
        val list = refreshLayouts(chooser.window.decorView).first()
        // the pull: SwipeRefreshLayout shows its spinner and calls its listener, as at a finger's release
        list.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(list) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Start.idle() // the spinner settles and the list's refresh runs
        assertTrue(Start.shown(chooser).toString(), !chooser.isFinishing && "Choose a contact" in Start.shown(chooser))
    }
}
