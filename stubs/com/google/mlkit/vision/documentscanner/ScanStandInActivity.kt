// Stand-in for ML Kit's scanner screen (see GmsDocumentScanning.kt): it "scans" the JPEG files that
// the system property `scanner.image` names, writes them as the pages of a PDF in the cache folder
// and finishes with the result that GmsDocumentScanningResult reads. No file set: cancelled.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File

class ScanStandInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val files = System.getProperty(PROPERTY).orEmpty().split(',').map { it.trim() }
            .filter { it.isNotEmpty() }.map(::File).filter { it.isFile }
        if (files.isEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            // Each page URI is a file URI of a named input file itself, not a copy, whereas ML
            // Kit's scanner hands back page images that it captured and wrote itself.
            val data = android.content.Intent()
                .putStringArrayListExtra(EXTRA_PAGES, ArrayList(files.map { Uri.fromFile(it).toString() }))
            if (intent.getBooleanExtra(EXTRA_PDF, true)) {
                val pdf = File(cacheDir, "scan_${System.currentTimeMillis()}.pdf")
                pdf.writeBytes(jpegsToPdf(files.map { it.readBytes() }))
                data.putExtra(EXTRA_PDF_URI, Uri.fromFile(pdf).toString())
            }
            setResult(RESULT_OK, data)
        }
        // The activity finishes inside onCreate without showing anything, whereas ML Kit's scanner
        // screen waits for the user to scan or cancel.
        finish()
    }

    companion object {
        const val PROPERTY = "scanner.image"
        const val EXTRA_PDF = "standin.pdf"
        const val EXTRA_PDF_URI = "standin.pdf_uri"
        const val EXTRA_PAGES = "standin.pages"

        /** A PDF with one page per JPEG, each drawn full-page at its own size in points. */
        fun jpegsToPdf(jpegs: List<ByteArray>): ByteArray {
            val out = ByteArrayOutputStream()
            val offsets = mutableListOf<Int>()
            fun obj(body: ByteArray) {
                offsets += out.size()
                out.write("${offsets.size} 0 obj\n".toByteArray()); out.write(body); out.write("\nendobj\n".toByteArray())
            }
            out.write("%PDF-1.4\n".toByteArray())
            val kids = jpegs.indices.joinToString(" ") { "${3 + it * 3} 0 R" }
            obj("<< /Type /Catalog /Pages 2 0 R >>".toByteArray())
            obj("<< /Type /Pages /Kids [$kids] /Count ${jpegs.size} >>".toByteArray())
            jpegs.forEachIndexed { i, jpeg ->
                val (w, h) = jpegSize(jpeg)
                val page = 3 + i * 3
                obj(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im0 ${page + 2} 0 R >> >> " +
                    "/Contents ${page + 1} 0 R >>").toByteArray())
                val draw = "q $w 0 0 $h 0 0 cm /Im0 Do Q"
                obj("<< /Length ${draw.length} >>\nstream\n$draw\nendstream".toByteArray())
                obj(("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB " +
                    "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n").toByteArray() + jpeg + "\nendstream".toByteArray())
            }
            val xref = out.size()
            out.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
            offsets.forEach { out.write("%010d 00000 n \n".format(it).toByteArray()) }
            out.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
            return out.toByteArray()
        }

        /** Width and height from the JPEG's start-of-frame marker. */
        private fun jpegSize(jpeg: ByteArray): Pair<Int, Int> {
            require(jpeg.size > 4 && jpeg[0] == 0xFF.toByte() && jpeg[1] == 0xD8.toByte()) { "not a JPEG" }
            var i = 2
            while (i + 9 < jpeg.size) {
                val marker = jpeg[i + 1].toInt() and 0xFF
                val length = ((jpeg[i + 2].toInt() and 0xFF) shl 8) or (jpeg[i + 3].toInt() and 0xFF)
                if (marker in 0xC0..0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    val h = ((jpeg[i + 5].toInt() and 0xFF) shl 8) or (jpeg[i + 6].toInt() and 0xFF)
                    val w = ((jpeg[i + 7].toInt() and 0xFF) shl 8) or (jpeg[i + 8].toInt() and 0xFF)
                    return w to h
                }
                i += 2 + length
            }
            throw IllegalArgumentException("no frame in JPEG")
        }
    }
}
