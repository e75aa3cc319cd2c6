package com.ralmetia.contacts.controllers

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 29, the loan officer's profile. The partner of stubs/server/data.json lands on HomeActivity,
 * which shows her quick links (GET /api/v1/links) and her loan officer's card; the card opens his
 * page (a partner gets the contact page; HomeUtils.openProfile opens ProfileActivity for a loan
 * officer's own card only).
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
        Start.idle()
        assertTrue(Start.shown(home).toString(), Start.shown(home).containsAll(listOf("Book a showing", "Leo Officer")))
        Start.tap(home, "Leo Officer")
        val page = Start.follow(home)
        Start.idle()
        assertEquals(ContactPageActivity::class.java, page.javaClass)
        assertTrue(Start.shown(page).toString(), Start.shown(page).contains("Leo Officer"))
    }
}
