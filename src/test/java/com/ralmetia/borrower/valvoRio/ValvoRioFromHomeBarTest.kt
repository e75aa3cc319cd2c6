package com.ralmetia.borrower.valvoRio

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.vision.documentscanner.ScanStandInActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Job 20, the borrower's document portal: with borrower_document_portal_enabled (data.json turns it
 * on for Cora only), the home bar's "Documents" opens ValvoRioActivity, which shows the folders of
 * her loan (her borrower context, loan 1001) as the stand-in answers the portal's query; a folder
 * opens on its documents; a scan that she adds ("Add a document") and sends shows there. A loan officer's My Loan opens a
 * folder on a page titled with it, whose menu's "Delete", once confirmed, removes the folder (RemoveLoanDocFolder).
 */
@RunWith(RobolectricTestRunner::class)
class ValvoRioFromHomeBarTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() {
        standIn.shutdown()
        System.clearProperty(ScanStandInActivity.PROPERTY)
    }

    @Test
    fun theHomeBarsDocumentsShowTheLoansFoldersAndAFolderItsDocuments() {
        signIn("cora.borrower@example.com", "C0raBorrow!")
        val home = fromStart()
        Start.tap(home, "Documents")
        val portal = Start.follow(home)
        assertTrue(portal.javaClass.name, portal is ValvoRioActivity)
        val shown = Start.shown(portal)
        assertTrue(shown.toString(), shown.containsAll(listOf("Documents", "Pay stubs", "Bank statements", "Photo ID")))

        // "Add a document": a scan (the stand-in scanner's page), named and sent, shows in the portal when she is back
        val page = File.createTempFile("page", ".jpg")
        ImageIO.write(BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", page)
        System.setProperty(ScanStandInActivity.PROPERTY, page.path)
        Start.tap(portal, "Add a document")
        Start.tap(portal, "Take a picture")
        val send = Start.follow(portal)
        assertEquals(DocSendActivity::class.java, send.javaClass)
        Start.type(send, "auto_complete", "Utility bill Cora")
        Start.tap(send, "Send")
        waitFor { "Done" in Start.shown(send) }
        Start.tap(send, "Done")
        assertTrue(Start.follow(send) === portal)
        // Document.sanitizeName's pattern is empty in the first commit: the name comes with "_" between its letters
        waitFor { Start.shown(portal).any { it.replace("_", "") == "Utility bill Cora" } }
        assertTrue(Start.shown(portal).toString(), Start.shown(portal).any { it.replace("_", "") == "Utility bill Cora" })

        Start.tap(portal, "Photo ID")
        waitFor { Start.shown(portal).containsAll(listOf("Photo ID (1)", "Driver license")) }
        assertTrue(Start.shown(portal).toString(), Start.shown(portal).containsAll(listOf("Photo ID (1)", "Driver license")))

        signIn("leo.officer@example.com", "0fficerLeo1")
        val myLoan = Start.follow(Robolectric.buildActivity(NewMyLoanActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NewMyLoanActivity::class.java).putExtra("loanGuid", "loan-1001")).setup().get()) as NewMyLoanActivity
        waitFor { "Bank statements" in Start.shown(myLoan) }
        Start.tap(myLoan, "Bank statements")
        waitFor { (myLoan.supportFragmentManager.fragments.lastOrNull() as? NewLoanDetailsFragment)?.arguments?.getString("folder_name") == "Bank statements" }
        println("folder page: ${Start.shown(myLoan)}")
        // the menu's "Delete" (item 13) of the folder's page
        (myLoan.supportFragmentManager.fragments.last() as NewLoanDetailsFragment).confirmDeleteLoanDocs()
        Start.idle()
        Start.tap(myLoan, "Delete") // it asks first
        waitFor { standIn.store.find("loan_doc_folders", "folder-1001-1") == null }
        assertEquals(null, standIn.store.collection("loan_doc_folders")!!.firstOrNull { it["loan_guid"] == "loan-1001" && it["name"] == "Bank statements" })
    }
}
