package com.ralmetia.scanner

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.vision.documentscanner.ScanStandInActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.scanner.controllers.DocSendActivity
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
 * Job 19, sending a document: a PDF shared to the app (ACTION_SEND) goes from the launcher to
 * DocSendActivity; "Send" uploads it to the stand-in, and the screen offers "Done". A loan officer
 * and a borrower of two loans pick the loan and its folder.
 */
@RunWith(RobolectricTestRunner::class)
class DocSendFromShareTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() {
        standIn.shutdown()
        System.clearProperty(ScanStandInActivity.PROPERTY)
    }

    @Test
    fun aSharedPdfIsSentAndTheScreenOffersDone() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val pdf = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "paystub.pdf")
        pdf.writeText("%PDF-1.4\n1 0 obj <<>> endobj\ntrailer <<>>\n%%EOF\n")
        val share = Intent(ApplicationProvider.getApplicationContext(), RalmeTiaMain::class.java)
            .setAction(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))

        val send = Start.follow(Robolectric.buildActivity(RalmeTiaMain::class.java, share).setup().get())
        assertTrue(send is DocSendActivity)
        val before = standIn.store.collection("loan_docs")!!.size
        Start.tap(send, "Send")
        waitFor { Start.shown(send).contains("Done") }

        assertTrue(Start.shown(send).contains("Done"))
        val docs = standIn.store.collection("loan_docs")!!
        assertEquals(before + 1, docs.size)
        // the file's bytes, under its name; Document.sanitizeName's pattern is empty in the first
        // commit, so "_" stands between the name's letters
        assertEquals(pdf.length(), docs.last()["size"])
        assertEquals("paystub", (docs.last()["name"] as String).replace("_", ""))

        // a loan officer's send: "Add contact" picks the borrower (his own permission to view loan docs), her loan and its
        // folder, and the document goes into that folder. Robolectric's spinner reports the pick twice: the second chooser is closed
        signIn("leo.officer@example.com", "0fficerLeo1")
        val leoSend = Start.follow(Robolectric.buildActivity(RalmeTiaMain::class.java, Intent(share)).setup().get())
        Start.tap(leoSend, "spinner")
        Start.tap(leoSend, "Add contact")
        val second = Start.follow(leoSend)
        Start.back(second)
        val contacts = Start.follow(second)
        for (pick in listOf("Bea", "Loan 2 - Created 01.FEB.2024 at 9:00 AM", "Bank statements")) {
            waitFor { pick in Start.shown(contacts) }
            Start.tap(contacts, pick)
        }
        assertTrue(Start.follow(contacts) === leoSend)
        Start.tap(leoSend, "Send")
        waitFor { standIn.store.collection("loan_docs")!!.last()["loan_doc_folder_guid"] == "folder-1002-1" }
        assertEquals("folder-1002-1", standIn.store.collection("loan_docs")!!.last()["loan_doc_folder_guid"])

        // a borrower with two loans (Dana: user_has_multi_loan_and_multi_doc): her scan asks for the loan, then its folder
        val page = File.createTempFile("page", ".jpg")
        ImageIO.write(BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", page)
        System.setProperty(ScanStandInActivity.PROPERTY, page.path)
        signIn("dana.borrower@example.com", "D4naBorrow!")
        val feed = fromStart()
        Start.tap(feed, "Scanner")
        val scanner = Start.follow(feed)
        Start.tap(scanner, "Take a picture")
        Start.follow(scanner)
        waitFor { Start.shown(scanner).any { it.startsWith("\$180,000") } }
        assertTrue(Start.shown(scanner).toString(), "Choose a loan" in Start.shown(scanner))
        Start.tap(scanner, Start.shown(scanner).first { it.startsWith("\$180,000 – 31 Lake Drive") })
        waitFor { "Tax returns" in Start.shown(scanner) }
        Start.tap(scanner, "Tax returns")
        val danaSend = Start.follow(scanner)
        assertTrue(danaSend is DocSendActivity)
        Start.tap(danaSend, "Send")
        waitFor { standIn.store.collection("loan_docs")!!.last()["loan_doc_folder_guid"] == "folder-2002-0" }
        assertEquals("folder-2002-0", standIn.store.collection("loan_docs")!!.last()["loan_doc_folder_guid"])

        // with multi-document upload on (Uma, data.json), the portal's scan into the folder she picks goes to the dashboard's
        // upload page of that folder, which lists it and sends it there; the portal's folder then lists it
        signIn("uma.upload@example.com", "Upl0adUma!")
        val uma = fromStart()
        Start.tap(uma, "Documents")
        val portal = Start.follow(uma)
        Start.tap(portal, "Add a document")
        Start.tap(portal, "Take a picture")
        waitFor { Start.shown(portal).containsAll(listOf("Pay stubs", "Cancel")) } // the folder chooser, once it has her folders
        Start.tap(portal, "Pay stubs")
        val upload = Start.follow(portal)
        assertEquals(BorrowerDashboardActivity::class.java, upload.javaClass)
        // the page's title and the scan (Document.sanitizeName's empty pattern puts "_" between its letters)
        waitFor { "Submit documents" in Start.shown(upload) && Start.shown(upload).count { it.replace("_", "") == "Pay stubs" } == 2 }
        Start.tap(upload, "Submit documents")
        waitFor { standIn.store.collection("loan_docs")!!.last()["loan_doc_folder_guid"] == "folder-1001-0" }
        assertEquals("folder-1001-0", standIn.store.collection("loan_docs")!!.last()["loan_doc_folder_guid"])
        Start.tap(upload, "Documents")
        val folders = Start.follow(upload)
        Start.tap(folders, "Pay stubs")
        waitFor { "submitted" in Start.shown(folders) }
        assertTrue(Start.shown(folders).toString(), "submitted" in Start.shown(folders))
    }
}
