package com.ralmetia.contacts.controllers

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import com.ralmetia.GlobalApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.ralmetia.share.controllers.ShareActivity
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 30, adding a partner: the loan officer's Contacts (home bar) has an add button, which opens
 * the partner flow (unified_share_flow_enabled is off); he fills in the partner's first step and
 * saves: the stand-in stores the partner and the screen says so and closes. Another goes on to the
 * share screen, whose "Email" previews the invitation email and "Send" sends it; Contacts then lists her once.
 */
@RunWith(RobolectricTestRunner::class)
class AddPartnerFromContactsTest {
    private val standIn = StandInServer().start(3000)

    init {
        // the flow's preview reads its activity's display, as an activity's context has one on a device
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @After
    fun stop() {
        System.clearProperty("robolectric.createActivityContexts")
        standIn.shutdown()
    }

    @Test
    fun theLoanOfficerAddsAPartnerFromContacts() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val home = fromStart()
        Start.tap(home, "Contacts")
        val contacts = Start.follow(home)
        Start.tap(contacts, "addButton")
        val flow = Start.follow(contacts)
        assertEquals(PartnerFlowActivity::class.java, flow.javaClass)
        assertTrue(Start.shown(flow).toString(), "Add a partner" in Start.shown(flow))
        // saved blank, each field says what it lacks; "Next" goes on to the branding step
        Start.tap(flow, "Save")
        assertTrue(Start.shown(flow).toString(), Start.shown(flow).containsAll(listOf("Enter a name", "Enter a last name", "Next")))
        // the first step's fields, by their view ids: first name, last name, email, phone
        Start.type(flow, "email_input", "Pat")
        Start.type(flow, "phone_input", "Realtor")
        Start.type(flow, "name_input", "pat.realtor@example.com")
        Start.type(flow, "address_input", "4155550123")
        Start.tap(flow, "Save")
        waitFor { flow.isFinishing } // the stand-in has stored the partner
        val stored = standIn.store.collection("partners")!!.single { it["email"] == "pat.realtor@example.com" }
        assertEquals("Pat Realtor", stored["full_name"])
        assertEquals("The partner was added", ShadowToast.getTextOfLatestToast())
        assertTrue(flow.isFinishing)
        // another partner through "Next": the branding step's buttons and switch, then the sharing step's
        // Share opens the share screen, whose text carries the stand-in's sharing content
        Start.tap(contacts, "addButton")
        val next = Start.follow(contacts)
        Start.type(next, "email_input", "Rae")
        Start.type(next, "phone_input", "Broker")
        Start.type(next, "name_input", "rae.broker@example.com")
        Start.type(next, "address_input", "4155550177")
        Start.tap(next, "Next")
        // the branding step, once the stand-in has stored the partner (the pager lays the step out before)
        waitFor { androidx.lifecycle.ViewModelProvider(next as androidx.activity.ComponentActivity)[app.contact.page.ContactsViewModel::class.java].position.value == 1 }
        assertTrue(Start.shown(next).toString(), Start.shown(next).containsAll(listOf("Add a logo", "Add a photo", "Show the partner first")))
        // the step's preview shows both profile cards whole, each name within its page's width
        fun names(view: View): List<View> = if (view.id == app.graphql.ResourceIds.partnerNameView) listOf(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { names(group.getChildAt(it)) } } ?: emptyList()
        fun left(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0]
        fun cardsWhole(page: View?) = page != null && names(page).let { cards -> cards.size == 2 && cards.all { name ->
            name.width > 0 && left(name) >= left(page) && left(name) + name.width <= left(page) + page.width } }
        val pages = (next as androidx.fragment.app.FragmentActivity).supportFragmentManager
        waitFor { cardsWhole(pages.fragments.filterIsInstance<PartnerFlowFragment2>().single().view) }
        assertTrue(cardsWhole(pages.fragments.filterIsInstance<PartnerFlowFragment2>().single().view))
        Start.tap(next, "submitButton")
        Start.idle()
        // so does the sharing step's
        waitFor { cardsWhole(pages.fragments.filterIsInstance<PartnerFlowFragment4>().singleOrNull()?.view) }
        assertTrue(cardsWhole(pages.fragments.filterIsInstance<PartnerFlowFragment4>().singleOrNull()?.view))
        Start.tap(next, "Share")
        Start.idle()
        val share = Start.follow(next)
        println("SHARE " + Start.shown(share))
        assertEquals(ShareActivity::class.java, share.javaClass)
        // "Email" previews the stand-in's invitation email (Leo's, with his link) in the screen's web view;
        // "Send" sends it to the partner's address, kept by the stand-in as sent
        Start.tap(share, "Email")
        Start.idle()
        fun webViews(view: View): List<WebView> = if (view is WebView) listOf(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } } ?: emptyList()
        waitFor { webViews(share.window.decorView).any { shadowOf(it).lastLoadDataWithBaseURL != null } } // the stand-in's email
        val preview = shadowOf(webViews(share.window.decorView).single()).lastLoadDataWithBaseURL?.data.orEmpty()
        assertTrue(preview, "Leo Officer" in preview && "http://localhost:3000/LEO100" in preview)
        Thread.sleep(350) // a button takes one tap in 300 ms (onClickDebounced)
        Start.tap(share, "Send")
        waitFor { standIn.store.collection("emails")!!.any { it["kind"] == "send_share_app_email" } }
        assertTrue(standIn.store.collection("emails")!!.any { it["kind"] == "send_share_app_email" && it["text"] == "rae.broker@example.com" })
        // back on Contacts, she is listed once: the branding step's post updated the partner that "Next" stored
        Start.back(share)
        assertEquals(contacts, Start.follow(share))
        assertTrue(Start.shown(contacts).toString(), "Partners (3)" in Start.shown(contacts) && Start.shown(contacts).count { it == "Rae" } == 1)

        // Lou, with allowCreatePartnerLinks, gets the links page after branding: an empty row is refused, a typed one is
        // stored by the stand-in and the flow goes on to its last page
        signIn("lou.links@example.com", "L1nksLou!")
        val lous = fromStart()
        Start.tap(lous, "Contacts")
        val lousContacts = Start.follow(lous)
        val links = linksPage(lousContacts)
        val position = androidx.lifecycle.ViewModelProvider(links)[app.contact.page.ContactsViewModel::class.java].position
        val page = links.supportFragmentManager.fragments.filterIsInstance<PartnerFlowFragment3>().single()
        fun fields(view: View): List<android.widget.EditText> = if (view is android.widget.EditText) listOf(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { fields(group.getChildAt(it)) } } ?: emptyList()
        Start.tap(links, "Add a link")
        waitFor { fields(page.requireView()).any { it.id == app.graphql.R.id.input_text } }
        Start.tap(links, "Save links")
        assertEquals(listOf("Enter a valid link", "Enter a label"), fields(page.requireView()).mapNotNull { it.error?.toString() })
        assertTrue(position.value == 2 && "Share" !in Start.shown(links)) // Share shows with the last page only
        Start.type(links, "input_text", "https://mo.example.com")
        Start.type(links, "input_card_secondary_text", "Mo's moves") // the default type's label field
        Start.tap(links, "Save links")
        waitFor { position.value == 3 }
        // the last page draws the link's row with its label, and Share
        assertTrue(Start.shown(links).toString(), "Share" in Start.shown(links) && ArrayList<View>().also { links.supportFragmentManager.fragments.filterIsInstance<PartnerFlowFragment4>().single().requireView().findViewsWithText(it, "Mo's moves", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        val mo = standIn.store.collection("partners")!!.single { it["email"] == "mo.mover@example.com" }
        assertEquals(listOf("https://mo.example.com" to "Mo's moves"), standIn.store.collection("links")!!.filter { it["contact_guid"] == mo["guid"] }.map { it["link_url"] to it["label"] })
        // her contact page's Quick links list it (contact_lookup answers from the same store)
        Start.tap(links, "Share"); waitFor { links.isFinishing }; Start.follow(links).let { Start.back(it); Start.follow(it) }
        Start.tap(lousContacts, "Mo"); val mos = Start.follow(lousContacts)
        Start.tap(mos, "Quick links"); waitFor { "Mo's moves" in Start.shown(mos) }
        assertTrue(Start.shown(mos).toString(), "Mo's moves" in Start.shown(mos))
    }

    @Test
    fun eachAddedLinkRowIsAnnouncedAtItsOwnPosition() {
        // Lou's links page, as above: each "Add a link" tells the list of one row inserted at the new last position
        val (links, list) = lousLinksList()
        val rows = list.adapter!!
        val inserted = mutableListOf<Pair<Int, Int>>()
        rows.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted.add(positionStart to rows.itemCount) }
        })
        Start.tap(links, "Add a link")
        Start.idle()
        Start.tap(links, "Add a link")
        Start.idle()
        // (position inserted, rows then): the first row at 0 of 1, the second at 1 of 2
        assertEquals(listOf(0 to 1, 1 to 2), inserted)
    }

    @Test
    fun aRowBelowARemovedOneTakesItsOwnEdits() {
        // Lou's links page, as above: two rows, the first removed, then the one left is typed in
        val (links, list) = lousLinksList()
        val rows = list.adapter as LinksAdapter
        Start.tap(links, "Add a link")
        Start.idle()
        Start.tap(links, "Add a link")
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        app.ui.binding.InputCardBinding2.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).icon.performClick()
        Start.idle()
        waitFor { rows.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        app.ui.binding.InputCardBinding2.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).inputText.setText("https://mo.example.com")
        assertEquals("https://mo.example.com", rows.data.single().note)
    }

    @Test
    fun aRowsRemoveTappedTwiceRemovesItOnce() {
        // Lou's links page, as above: one row, its Remove tapped twice before the list lays out again
        val (links, list) = lousLinksList()
        Start.tap(links, "Add a link")
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val remove = app.ui.binding.InputCardBinding2.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).icon
        remove.performClick()
        remove.performClick() // the row still shows; its link is gone from the data
        Start.idle()
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun theSharedMockupIsDrawnOnTheMainThread() {
        // the sharing step's Share saves its header mockup's picture (ScreenshotCache.captureContactScreenshot), drawing the live view
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val drawnOn = mutableListOf<Thread>()
        val header = object : View(context) { override fun onDraw(canvas: android.graphics.Canvas) { drawnOn += Thread.currentThread() } }
        header.layout(0, 0, 40, 20)
        val mockup = app.contact.Mockup(header, android.widget.ImageView(context), android.widget.ImageView(context), android.widget.TextView(context))
        var saved = false
        GlobalApplication.appComponent.get<app.loan3.ScreenshotCache>().captureContactScreenshot(ContactId(ContactType.PARTNER, "p-mockup"), mockup).subscribe { saved = true }
        waitFor { saved }
        assertEquals(listOf(android.os.Looper.getMainLooper().thread), drawnOn)
    }

    /** From [contacts], a new partner's first step typed and Next past branding, to the links page. */
    private fun linksPage(contacts: android.app.Activity): androidx.fragment.app.FragmentActivity {
        Start.tap(contacts, "addButton")
        val links = Start.follow(contacts) as androidx.fragment.app.FragmentActivity
        val position = androidx.lifecycle.ViewModelProvider(links)[app.contact.page.ContactsViewModel::class.java].position
        listOf("email_input" to "Mo", "phone_input" to "Mover", "name_input" to "mo.mover@example.com", "address_input" to "4155550199").forEach { Start.type(links, it.first, it.second) }
        Start.tap(links, "Next")
        waitFor { position.value == 1 }
        Start.tap(links, "Next")
        waitFor { position.value == 2 && "Add a link" in Start.shown(links) }
        return links
    }

    /** Lou's links page, reached from his contacts, and its list of link rows. */
    private fun lousLinksList(): Pair<androidx.fragment.app.FragmentActivity, androidx.recyclerview.widget.RecyclerView> {
        signIn("lou.links@example.com", "L1nksLou!")
        val home = fromStart()
        Start.tap(home, "Contacts")
        val links = linksPage(Start.follow(home))
        val page = links.supportFragmentManager.fragments.filterIsInstance<PartnerFlowFragment3>().single()
        return links to lists(page.requireView()).single()
    }

    private fun lists(view: View): List<androidx.recyclerview.widget.RecyclerView> = if (view is androidx.recyclerview.widget.RecyclerView) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList()
}
