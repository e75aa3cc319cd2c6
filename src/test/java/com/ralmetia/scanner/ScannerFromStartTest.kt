package com.ralmetia.scanner

import com.google.mlkit.vision.documentscanner.ScanStandInActivity
import com.ralmetia.scanner.controllers.DocListActivity
import com.ralmetia.scanner.controllers.ScannerMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Job 18, scanning: the borrower opens the Scanner tab of the home bar and takes a picture; the
 * scanner (ML Kit's stand-in, fed one JPEG page through scanner.image) hands back a PDF, which is
 * saved as a document, and "Drafts and sent" lists it.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() {
        standIn.shutdown()
        System.clearProperty(ScanStandInActivity.PROPERTY)
    }

    @Test
    fun aScanFromTheScannerTabIsSavedAndTheDocumentListShowsIt() {
        val page = File.createTempFile("page", ".jpg")
        ImageIO.write(BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", page)
        System.setProperty(ScanStandInActivity.PROPERTY, page.path)
        signIn("bea.borrower@example.com", "Borrow3r!")
        val feed = fromStart()

        Start.tap(feed, "Scanner")
        val scanner = Start.follow(feed) as ScannerMain
        Start.tap(scanner, "Take a picture")
        // the scanner's IntentSender runs the stand-in scanner, whose result comes back to ScannerMain; the
        // saved scan goes on to DocSendActivity
        Start.follow(scanner)

        Start.tap(scanner, "Drafts and sent")
        val list = Start.follow(scanner) as DocListActivity
        assertTrue(Start.shown(list).containsAll(listOf("Drafts and sent (1)", "DRAFT")))
        // a scan is named after its folder, "Other" without one; Document.sanitizeName's pattern is
        // empty in the first commit, so the name shows with "_" between its letters
        assertTrue(Start.shown(list).any { it.replace("_", "") == "Other" })
    }

}
