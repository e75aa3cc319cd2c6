package com.ralmetia.borrower.valvoRio

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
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
 * Job 20, the borrower's document portal: with borrower_document_portal_enabled (data.json turns it
 * on for Cora only), the home bar's "Documents" opens ValvoRioActivity, which shows the folders of
 * her loan (her borrower context, loan 1001) as the stand-in answers the portal's query; a folder
 * opens on its documents.
 */
@RunWith(RobolectricTestRunner::class)
class ValvoRioFromHomeBarTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theHomeBarsDocumentsShowTheLoansFoldersAndAFolderItsDocuments() {
        signIn("cora.borrower@example.com", "C0raBorrow!")
        val home = fromStart()
        Start.tap(home, "Documents")
        val portal = Start.follow(home)
        assertTrue(portal.javaClass.name, portal is ValvoRioActivity)
        val shown = Start.shown(portal)
        assertTrue(shown.toString(), shown.containsAll(listOf("Documents", "Pay stubs", "Bank statements", "Photo ID")))

        Start.tap(portal, "Photo ID")
        Start.idle()
        assertTrue(Start.shown(portal).toString(), Start.shown(portal).containsAll(listOf("Photo ID (1)", "Driver license")))
    }
}
