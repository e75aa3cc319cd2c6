package com.ralmetia.contacts.controllers

import android.content.ContentValues
import android.provider.ContactsContract
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 29, the loan officer's profile. The partner of stubs/server/data.json lands on HomeActivity,
 * which shows her quick links (GET /api/v1/links) and her loan officer's card; the card opens his
 * page (a partner gets the contact page). The branch that opens ProfileActivity (HomeUtils.openProfile):
 * a loan officer's own card on HomeActivity opens his profile, with his licence and his links.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFromHomeTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun thePartnerOpensHerLoanOfficersProfileFromHome() {
        signIn("paula.partner@example.com", "Partn3rPaula!")
        val home = fromStart()
        waitFor { Start.shown(home).containsAll(listOf("Book a showing", "Leo Officer")) }
        assertTrue(Start.shown(home).toString(), Start.shown(home).containsAll(listOf("Book a showing", "Leo Officer")))
        Start.tap(home, "Leo Officer")
        val page = Start.follow(home)
        waitFor { "Leo Officer" in Start.shown(page) }
        assertEquals(ContactPageActivity::class.java, page.javaClass)
        assertTrue(Start.shown(page).toString(), Start.shown(page).contains("Leo Officer"))
    }

    @Test
    fun aLoanOfficersOwnCardOpensHisProfile() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val home = Start.follow(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        Start.idle()
        Start.tap(home, "Leo Officer")
        val profile = Start.follow(home)
        waitFor { "NMLS #123456" in Start.shown(profile) }
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        assertTrue(Start.shown(profile).toString(), Start.shown(profile).containsAll(listOf("Leo Officer", "NMLS #123456", "Apply online")))
        // his Info tab draws his phone, email and "Export to phone" (its dividers are lines, not the page)
        Start.tap(profile, "Info")
        fun drawn(text: String) = ArrayList<View>().also { profile.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .any { row -> generateSequence(row) { it.parent as? View }.all { it.height > 0 } }
        waitFor { drawn("Export to phone") }
        assertTrue(Start.shown(profile).toString(), listOf("(201) 555-0102", "leo.officer@example.com", "Export to phone").all { drawn(it) })
    }

    @Test
    fun hisProfileExportsHisWebsite() {
        standIn.store.find("servicer_profiles", "sp-leo")!!["website"] = "https://leo.example.com"
        signIn("leo.officer@example.com", "0fficerLeo1")
        val home = Start.follow(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        Start.idle()
        Start.tap(home, "Leo Officer")
        val profile = Start.follow(home)
        Start.tap(profile, "Info")
        Start.tap(profile, "Export to phone")
        val insert = shadowOf(profile).nextStartedActivity
        val data = insert.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, ContentValues::class.java)
        assertEquals("https://leo.example.com", data?.single()?.getAsString(ContactsContract.CommonDataKinds.Website.URL))
    }
}
