/*
 * Holds an immutable snapshot of what the PDF viewer shows, with copy-based helpers that move it
 * between loading, loaded and failed. Each helper returns a new instance and leaves the receiver
 * unchanged.
 */
package app.preview

import java.io.File

data class PDFViewerState(
    val loading: Boolean = false,
    val title: String,
    val documentURL: String,
    val file: File?,
    val pageCount: Int,
    val shareable: Boolean = false,
    val downloadable: Boolean = false,
    val printable: Boolean = false,
    val loadFailure: Boolean = false,
    val rejectedMessage: String? = null,
    val hasPasscodeSet: Boolean = false,
    val passcodeRequired: Boolean = false,
    val authToken: String? = null,
) {
    /**
     * Clears loading and sharing and flags the failure, but keeps title, file, page count and the
     * other fields, so a failed reload still carries the earlier document's data.
     */
    fun markLoadFailed(): PDFViewerState =
        copy(
            loading = false,
            shareable = false,
            loadFailure = true,
        )

    // A passcode is required but none has been set up yet
    fun needsPasscode(): Boolean = passcodeRequired && !hasPasscodeSet

    /**
     * Always clears loading and loadFailure, so a successful load after a failure returns the
     * viewer to its normal state; the passcode flags and rejectedMessage carry over unchanged.
     */
    fun withDocument(
        title: String,
        documentURL: String,
        shareable: Boolean,
        downloadable: Boolean,
        printable: Boolean,
        file: File,
        pageCount: Int,
        authToken: String?,
    ): PDFViewerState =
        copy(
            loading = false,
            title = title,
            documentURL = documentURL,
            file = file,
            pageCount = pageCount,
            shareable = shareable,
            downloadable = downloadable,
            printable = printable,
            loadFailure = false,
            authToken = authToken,
        )

    /**
     * Touches only the two passcode flags; loading and loadFailure stay as they were.
     */
    fun withPasscode(
        hasPasscodeSet: Boolean,
        passcodeRequired: Boolean,
    ): PDFViewerState =
        copy(
            hasPasscodeSet = hasPasscodeSet,
            passcodeRequired = passcodeRequired,
        )

    companion object {
        // Starting state: loading is true so progress shows before any load finishes, and there is
        // no file and zero pages.
        val EMPTY = PDFViewerState(
            loading = true,
            title = "",
            documentURL = "",
            file = null,
            pageCount = 0,
        )
    }
}
