package com.ralmetia.pdf

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanDoc
import app.preview.PdfViewerViewModel
import com.google.mlkit.vision.documentscanner.ScanStandInActivity
import com.ralmetia.pdf.compose.GenericPDFViewerActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.signIn
import start.waitFor
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * Job 23, PDF viewing: a generated letter (a two-page PDF file) opens in the viewer as the letter
 * screen starts it, which shows its title and "Page 1 of 2"; the next-page button turns the page.
 * A credit report opens in GenericPDFViewerActivity as CreditReportsFragment starts it (the stand-in's
 * view_doc names the PDF that it renders; an unknown report can't be loaded), and an AUS finding's
 * document in TEMPpdfViewerActivity as the findings screen starts it with the finding's first document.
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
        waitFor { Start.shown(viewer).contains("Page 2 of 2") }
        assertTrue(Start.shown(viewer).contains("Page 2 of 2"))

        fun report(guid: String) = Start.follow(Robolectric.buildActivity(GenericPDFViewerActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GenericPDFViewerActivity::class.java)
                .putExtra("URL", "/app_api/v1/view_doc/credit_report/$guid").putExtra("IS_URL_EXTENSION_ONLY", true)
                .putExtra("TITLE", "Credit report")).setup().get())
            .also { waitFor { !ViewModelProvider(it as ComponentActivity)[PdfViewerViewModel::class.java].state.value.loading } } // its download ends
        val loadError = "The content could not be loaded."
        val credit = report("credit-501")
        println("credit report: ${Start.shown(credit)}")
        assertTrue(Start.shown(credit).toString(), "Credit report" in Start.shown(credit) && loadError !in Start.shown(credit))
        assertTrue(Start.shown(report("credit-none")).contains(loadError))

        val finding = (standIn.store.find("aus_findings", "aus-1002-du")!!["documents"] as List<*>).first() as Map<*, *>
        val findings = Start.follow(Robolectric.buildActivity(TEMPpdfViewerActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TEMPpdfViewerActivity::class.java)
                .putExtra("loan_doc", LoanDoc(name = "Findings document", image_url = finding["fileUrl"] as String, guid = finding["name"] as String, can_view = true))
                .putExtra("toolbar_title_text", "Findings document")).setup().get())
        waitFor { "Findings document" in Start.shown(findings) }
        println("findings: ${Start.shown(findings)}")
        assertTrue(Start.shown(findings).toString(), "Findings document" in Start.shown(findings))
        Start.tap(findings, "Back") // its header's back button closes it
        assertTrue(findings.isFinishing)
    }
}
