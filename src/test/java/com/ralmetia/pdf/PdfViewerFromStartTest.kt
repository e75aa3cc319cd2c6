package com.ralmetia.pdf

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.vision.documentscanner.ScanStandInActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.signIn
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * Job 23, PDF viewing: a generated letter (a two-page PDF file) opens in the viewer as the letter
 * screen starts it, which shows its title and "Page 1 of 2"; the next-page button turns the page.
 */
@RunWith(RobolectricTestRunner::class)
class PdfViewerFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun aPdfFileOpensWithItsTitleAndPageCount() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val page = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val letter = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "letter.pdf")
        letter.writeBytes(ScanStandInActivity.jpegsToPdf(listOf(page, page)))

        // as LetterGenerationMainActivity.openPdfViewer starts it
        val intent = Intent(ApplicationProvider.getApplicationContext(), PdfViewerActivity::class.java)
            .putExtra("FILE_PATH_EXTRA", letter.absolutePath)
            .putExtra("ALLOW_SHARE", true)
        val viewer = Start.follow(Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get())
        println("viewer: ${Start.shown(viewer)}")
        assertTrue(Start.shown(viewer).containsAll(listOf("Document", "Page 1 of 2")))

        Start.tap(viewer, "fab_menu_next_button")
        Start.idle()
        assertTrue(Start.shown(viewer).contains("Page 2 of 2"))
    }
}
