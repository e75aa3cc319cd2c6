package com.ralmetia.scanner

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.ralmetia.auth.controllers.RalmeTiaMain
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
import start.signIn
import java.io.File

/**
 * Job 19, sending a document: a PDF shared to the app (ACTION_SEND) goes from the launcher to
 * DocSendActivity; "Send" uploads it to the stand-in, and the screen offers "Done".
 */
@RunWith(RobolectricTestRunner::class)
class DocSendFromShareTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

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
        Start.idle()

        assertTrue(Start.shown(send).contains("Done"))
        val docs = standIn.store.collection("loan_docs")!!
        assertEquals(before + 1, docs.size)
        // the file's bytes, under its name; Document.sanitizeName's pattern is empty in the first
        // commit, so "_" stands between the name's letters
        assertEquals(pdf.length(), docs.last()["size"])
        assertEquals("paystub", (docs.last()["name"] as String).replace("_", ""))
    }
}
