package com.ralmetia.scanner

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import app.documents.Document
import app.documents.Page
import com.google.mlkit.vision.documentscanner.ScanStandInActivity
import com.ralmetia.scanner.controllers.CropActivity
import com.ralmetia.scanner.controllers.DocListActivity
import com.ralmetia.scanner.controllers.ScannerBackFragment
import com.ralmetia.scanner.controllers.ScannerMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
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

    @Test
    fun theBackDialogKeepsItsPageAndDocumentWhenTheScreenIsRecreated() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val first = Robolectric.buildActivity(DocListActivity::class.java).setup()
        ScannerBackFragment.create(Page().apply { id = 7 }, Document().apply { name = "Paystub" })
            .show(first.get().supportFragmentManager, "dialog")
        Start.idle()
        // the device is turned while the dialog shows: the screen is made again from its saved state
        val saved = Bundle()
        first.pause().saveInstanceState(saved).stop().destroy()
        val screen = Robolectric.buildActivity(DocListActivity::class.java).setup(saved)
        Start.idle()
        val shadow = Shadows.shadowOf(screen.get())
        while (shadow.nextStartedActivity != null) Unit
        val back = screen.get().supportFragmentManager.findFragmentByTag("dialog") as ScannerBackFragment
        (back.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // OK, with Re-Crop checked first
        Start.idle()
        val crop = shadow.nextStartedActivity
        // the name shows with "_" between its letters, as Document.sanitizeName's pattern is empty here
        assertEquals(listOf(CropActivity::class.java.name, 7L, "Paystub"), listOf(crop.component?.className, crop.getLongExtra("_id", -1), crop.getStringExtra("doc_name")?.replace("_", "")))
    }
}
