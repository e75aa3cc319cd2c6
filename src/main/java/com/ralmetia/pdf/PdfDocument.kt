/*
 * Opens a PDF read-only through Android's PdfRenderer and exposes its pages one at a time. Callers
 * get a document from open, then use withPage, which opens a page, runs the lambda and closes the
 * page in finally. The document's lock is held for that whole span. The height property reports
 * the renderer's page count. close releases the renderer and its file.
 */
package com.ralmetia.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Gives page-by-page access to a PDF file, backed by the native PdfRenderer.
 */
abstract class PdfDocument {
    abstract val height: Int

    /**
     * Holding the lock on this document keeps concurrent withPage calls from having two pages open
     * at once, because PdfRenderer allows only one open page.
     */
    inline fun withPage(pageIndex: Int, lambda: (PdfPage) -> Unit) {
        synchronized(this) {
            val page = openPage(pageIndex)
            try {
                lambda(page)
            } finally {
                page.close()
            }
        }
    }

    abstract fun openPage(pageIndex: Int): PdfPage

    abstract class PdfPage {
        abstract fun renderTo(bitmap: Bitmap)
        abstract val width: Int
        abstract val height: Int
        abstract fun close()
    }

    abstract fun close()

    companion object {
        fun open(file: File): PdfDocument {
            return PdfRendererDocument(file)
        }
    }

    private class PdfRendererDocument(file: File) : PdfDocument() {
        init {
            timber.log.Timber.i("Using native PdfRenderer for document rendering")
        }

        /**
         * This is a getter, so it reads pageCount on each call rather than at construction.
         */
        override val height get() = renderer.pageCount

        /**
         * If the PdfRenderer constructor throws, the descriptor is closed and the error rethrown.
         * On success the renderer owns the descriptor.
         */
        private val renderer = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).let { fd ->
            try {
                PdfRenderer(fd)
            } catch (e: Throwable) {
                fd.close()
                throw e
            }
        }

        override fun openPage(pageIndex: Int): PdfPage = PdfRendererPage(renderer, pageIndex)

        /**
         * A failure while closing is printed, not propagated.
         */
        override fun close() {
            try {
                renderer.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The page is opened as soon as this object is built, so it must be closed before another
         * page is opened.
         */
        private class PdfRendererPage(document: PdfRenderer, pageIndex: Int) : PdfDocument.PdfPage() {

            private val page = document.openPage(pageIndex)

            override fun close() {
                page.close()
            }

            override val width: Int get() = page.width

            override val height: Int get() = page.height

            override fun renderTo(bitmap: Bitmap) {
                // With null clip and transform, the whole page is rendered scaled to the bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
    }
}
