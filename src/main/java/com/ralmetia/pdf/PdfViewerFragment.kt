/*
 * Shows a PDF from a local file one page at a time, with optional paging, share, print, accept and
 * reject controls chosen by fragment arguments. onViewCreated reads the arguments, wires the
 * buttons and touch handling, opens the document and shows the starting page. Every later page
 * change goes through showPage, which clamps the index, renders it in pdfView and refreshes the
 * page controls. currentPageIndex and pdfDocument are the shared state: the index is saved across
 * recreation and the document is closed in onDestroy. Share, print and reject actions hand off to
 * the hosting activity, either by calling its methods or by setting a result code and finishing
 * it.
 */
package com.ralmetia.pdf

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.print.PrintManager
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.core.view.GestureDetectorCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import app.ui.binding.FabMenuBinding
import com.ralmetia.R
import app.di.ScreenVisitor
import app.contact.Link
import pdf.PdfPrintAdapter
import app.loan3.MenuIconHelper
import app.util.getBooleanArg
import app.util.getIntArg
import app.util.getStringArg
import app.util.makeInvisible
import app.util.openLink
import app.util.show
import java.io.File
import java.io.IOException

class PdfViewerFragment : DocHandlerFragment(), View.OnClickListener,
    View.OnTouchListener {
    /**
     * Holds the open document, or null before opening, after a failed open or after closeDocument.
     * Its height is used as the page count throughout.
     */
    private var pdfDocument: PdfDocument? = null
    /**
     * Zero-based index of the page on screen; -1 means no page has been shown yet, and
     * onSaveInstanceState skips saving in that case.
     */
    private var currentPageIndex = -1
    private lateinit var binding: FabMenuBinding
    /**
     * Created only when paging is enabled, so otherwise onTouch returns false and swipes do
     * nothing.
     */
    private var gestureDetector: GestureDetectorCompat? = null

    /**
     * Closes the floating menu, then hands a PdfPrintAdapter for the file to the system print
     * service. The page count passed is 0 when no document is open, and the lambda given to the
     * adapter sets result 200 on the activity. Does nothing if the fragment has no activity.
     */
    private fun printDocument(
        docName: String,
        filename: String
    ) {
        binding.fabMenu.close(true)
        val context: Context? = activity
        if (context != null) {
            (context.getSystemService(Context.PRINT_SERVICE) as PrintManager).also { printManager ->
                PdfPrintAdapter(
                    context,
                    filename,
                    docName,
                    pdfDocument?.height ?: 0
                ) {
                    activity?.setResult(200)
                }.also { pdfPrintAdapter ->
                    printManager.print(
                        docName,
                        pdfPrintAdapter,
                        null
                    )
                }
            }
        }
    }

    /**
     * Shows Previous except on the first page and Next only while a later page exists, then writes
     * the one-based position. For example, index 2 of 5 pages shows both buttons and text built
     * from 3 and 5, while index 4 hides Next. Requires an open document, as the height is read
     * with !!.
     */
    private fun updatePageControls() {
        val currentIndex = currentPageIndex
        val pageCount = pdfDocument!!.height
        val hasPreviousPage = currentIndex != 0
        setButtonEnabled(
            binding.prevButton,
            hasPreviousPage
        )
        val hasNextPage = currentIndex + 1 < pageCount
        setButtonEnabled(binding.nextButton, hasNextPage)
        val pageNumber = currentIndex + 1
        binding.pageText.text = getString(
            R.string.location_info_pager,
            pageNumber,
            pageCount
        )
        binding.pageText.visibility = View.VISIBLE
        show(binding.overlayFrame)
    }

    /**
     * Checks whether any app can take an ACTION_SEND with a PDF type. If one can, sharing is left
     * to the activity's sharePdf; otherwise the activity opens the document in a browser. The
     * activity is cast to PdfViewerActivity, so this relies on being hosted there.
     */
    private fun sharePdf() {
        binding.fabMenu.close(true)

        val emailIntent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val context: Context? = activity

        if (context != null) {
            if (context.packageManager.queryIntentActivities(
                    emailIntent,
                    PackageManager.MATCH_ALL
                ).size > 0
            ) {
                (context as PdfViewerActivity).sharePdf()
            } else {
                (context as PdfViewerActivity).openInBrowser()
            }
        }
    }

    /**
     * True only when the user has the sending permission and the launching intent's letter_type is
     * prequal or pre_approval; any other or missing type gives false.
     */
    private fun isPrequalOrPreApproval(): Boolean {
        if (userPermissions.hasPermission("allow_sending_prequal_and_preapp_through_ralmetia")) {
            if (activity?.intent?.getStringExtra("letter_type") == "prequal" || activity?.intent?.getStringExtra(
                    "letter_type"
                ) == "pre_approval"
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Hidden buttons use INVISIBLE rather than GONE, so they keep their space and the pager layout
     * does not shift as the page changes.
     */
    private fun setButtonEnabled(
        view: Button?,
        enabled: Boolean
    ) {
        view?.isEnabled = enabled
        view?.setVisibility(
            if (enabled) View.VISIBLE else View.INVISIBLE
        )
    }

    /**
     * Clearing the field after close means a later showPage or close finds no document and does
     * nothing.
     */
    private fun closeDocument() {
        pdfDocument?.close()
        pdfDocument = null
    }

    /**
     * Uses the same availability check as sharePdf, but for an HTML message. When an app can
     * handle it, prequal and pre-approval letters go through sendEmailFromServer and all others
     * through shareViaEmail; with no app, the document opens in a browser. A host that is not a
     * PdfViewerActivity makes this a no-op.
     */
    private fun shareAsHtml() {
        binding.fabMenu.close(true)

        val emailIntent: Intent = Intent(Intent.ACTION_SEND)
            .setType("text/html")
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val context = activity as? PdfViewerActivity

        if (context != null) {
            if (context.packageManager.queryIntentActivities(
                    emailIntent,
                    PackageManager.MATCH_ALL
                ).size > 0
            ) {
                if (isPrequalOrPreApproval()) {
                    context.sendEmailFromServer()
                } else {
                    context.shareViaEmail()
                }
            } else {
                context.openInBrowser()
            }
        }
    }

    /**
     * Clamps the requested index into range before rendering, so callers may pass any value: with
     * 5 pages, 7 becomes 4 and -3 becomes 0. The index is stored before setPdf, and the callback
     * passed to setPdf hides the overlay that updatePageControls shows. Does nothing while no
     * document is open.
     */
    private fun showPage(pageIndex: Int) {
        pdfDocument?.let {
            var pageIndex_ = pageIndex
            when {
                pageIndex_ >= it.height -> {
                    pageIndex_ = it.height - 1
                }

                pageIndex_ < 0 -> {
                    pageIndex_ = 0
                }

                else -> { /* do nothing */
                }
            }
            currentPageIndex = pageIndex_
            binding.pdfView.setPdf(
                it,
                currentPageIndex
            ) {
                binding.overlayFrame.makeInvisible()
            }
            updatePageControls()
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun reload(forceReload: Boolean) {
    }

    /**
     * Moves one page forward only when not already on the last page; both buttons and flings route
     * here.
     */
    private fun showNextPage() {
        var pageIndex = currentPageIndex

        if (pageIndex < pdfDocument!!.height - 1) {
            pageIndex++
            showPage(pageIndex)
        }
    }

    /**
     * Moves one page back only from index 1 or later.
     */
    private fun showPreviousPage() {
        var pageIndex = currentPageIndex

        if (pageIndex > 0) {
            pageIndex--
            showPage(pageIndex)
        }
    }

    /**
     * Only the pager buttons are dispatched here; other views register their own listeners in
     * onViewCreated.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fab_menu_next_button -> showNextPage()
            R.id.fab_menu_prev_button -> showPreviousPage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_pdf_viewer,
            container,
            false
        )
    }

    /**
     * Closing the document can throw IOException; the exception is logged so the fragment still
     * completes destruction.
     */
    override fun onDestroy() {
        try {
            closeDocument()
        } catch (ex: IOException) {
            ex.printStackTrace()
            logUtils.logError(ex)
        }
        super.onDestroy()
    }

    /**
     * The saved key is read back in onViewCreated, where it wins over the argument of the same
     * name.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (currentPageIndex != -1) {
            outState.putInt(
                "current_page_index",
                currentPageIndex
            )
        }
    }

    /**
     * Passes touches on the page view to the fling detector, whose result decides whether the
     * event is consumed.
     */
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The binding is created from the inflated view here, so anything using binding must run
        // after this point.
        binding = FabMenuBinding.bind(view)
        // A deleted document's viewer closes with the result on which the list loads its page again.
        loanViewModel.actionSuccess.observe(viewLifecycleOwner) { if (loanViewModel.shouldNavigateBack()) { activity?.setResult(400, activity?.intent); activity?.finish() } }
        // Argument defaults: paging on; sharing, accepting, rejecting and activity-feed mode off.
        val args = arguments
        val hasPager = getBooleanArg(
            args,
            "with_pagination",
            true
        )
        val allowShare = getBooleanArg(
            args,
            "allow_share",
            false
        )
        val allowAccept = getBooleanArg(
            args,
            "ACCEPTABLE",
            false
        )
        val allowReject = getBooleanArg(
            args,
            "REJECTABLE",
            false
        )
        val fromActivityFeed = getBooleanArg(
            args,
            "from_activity_feed",
            false
        )
        var docName = getStringArg(
            args,
            "DOC_NAME"
        )
        // An empty DOC_NAME falls back to a generic string resource, which is then used for
        // printing and the delete confirmation.
        if (docName.isEmpty()) {
            docName = getString(R.string.pdf_document_name)
        }
        val filename = getStringArg(
            args,
            "temp_pdf_filename"
        )
        // Without paging, the page view is disabled, the tools container is removed and no gesture
        // detector exists.
        if (hasPager) {
            gestureDetector = GestureDetectorCompat(
                view.context, FlingGestureListener()
            )
            binding.pdfView.setOnTouchListener(this)
            binding.nextButton.setOnClickListener(this)
            binding.prevButton.setOnClickListener(this)
        } else {
            binding.pdfView.isEnabled = false
            binding.toolsContainer.visibility = View.GONE
        }
        // Sharing enables the floating menu with three actions: edit shares HTML, save shares the
        // PDF and share prints. Without sharing, the menu is hidden and the window gets
        // FLAG_SECURE, which blocks screenshots and display on non-secure screens.
        if (allowShare) {
            binding.fabMenu.visibility = View.VISIBLE

            MenuIconHelper.animateIconToggle(
                binding.fabMenu,
                R.drawable.ic_share_menu,
                R.drawable.ic_share_menu_close
            )

            binding.editButton.setOnClickListener { shareAsHtml() }
            binding.saveButton.setOnClickListener { sharePdf() }
            binding.shareButton.setOnClickListener { printDocument(docName, filename) }
        } else {
            binding.fabMenu.visibility = View.GONE
            activity?.window?.addFlags(
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        if (allowReject) {
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener {
                // Outside the activity feed, rejection is reported through result 400. From the
                // feed, it is announced by a local broadcast carrying the document id before the
                // activity finishes.
                if (!fromActivityFeed) {
                    activity?.setResult(400, activity?.intent)
                    activity?.finish()
                } else {
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                        Intent("sn_activity_feed")
                            .putExtra("FROM", "pdfViewer")
                            .putExtra("reject", true)
                            .putExtra("LOAN_DOC_ID", activity?.intent?.getStringExtra("LOAN_DOC_ID"))
                    )
                    activity?.finish()

                }
            }

            // The overflow delete entry is bound only when a document GUID is present and the user
            // may delete loan documents; the GUID is read again when the entry is tapped.
            if (activity is PdfViewerActivity) {
                val loanDocGuid = (activity)?.intent?.getStringExtra("LOAN_DOC_GUID")
                if (!loanDocGuid.isNullOrBlank() && userPermissions.hasPermission(
                        "allowDeleteLoanDocs"
                    )
                ) {
                    (activity as PdfViewerActivity).bindOverflowMenu {
                        val docGuid =
                            activity?.intent?.getStringExtra("LOAN_DOC_GUID") ?: ""
                        confirmDeleteDoc(docGuid, docName)
                    }
                }
            }
        } else {
            binding.deleteButton.visibility = View.GONE
        }

        // Accepting finishes with result 200. This branch also shows the delete button and gives
        // it a listener that finishes with 400, replacing any listener set above.
        if (allowAccept) {
            binding.addButton.visibility = View.VISIBLE

            binding.addButton.setOnClickListener {
                activity?.setResult(
                    200
                )
                activity?.finish()
            }
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener {
                activity?.setResult(
                    400
                )
                activity?.finish()
            }
        } else {
            binding.addButton.visibility = View.GONE
            // The delete button stays visible when only rejecting is allowed.
            if (!allowReject) {
                binding.deleteButton.visibility = View.GONE
            }
        }

        // Opens a document only when none is held, so a view recreated on the same fragment
        // instance reuses the open one.
        if (pdfDocument == null) {
            pdfDocument = openPdfDocument(view.context, filename)
        }
        val currentPageIndex = getIntArg(
            args,
            "current_page_index",
            -1
        )
        val bundledPageIndex = getIntArg(
            savedInstanceState,
            "current_page_index",
            -1
        )
        // Saved state takes precedence over arguments, so after recreation the page the user was
        // on is reopened. For example, arg 2 and saved 5 reopen page 5, while arg 2 and nothing
        // saved opens page 2.
        val targetPageIndex = when {
            bundledPageIndex >= 0 -> bundledPageIndex
            currentPageIndex >= 0 -> currentPageIndex
            else -> 0
        }

        // If opening failed, pdfDocument is null and showPage does nothing while the activity
        // finishes.
        showPage(targetPageIndex)
    }

    /**
     * On an IOException, opens ORIGINAL_URL when it is set and not blank, or otherwise logs the
     * error and shows a toast. Both paths finish the activity and return null.
     */
    private fun openPdfDocument(
        context: Context,
        filename: String?
    ): PdfDocument? {
        return try {
            val file = File(filename!!)
            PdfDocument.open(file)
        } catch (ex: IOException) {
            val url: String? = arguments?.getString("ORIGINAL_URL", "")

            // Fall back to opening the original URL when the local file can't be read
            if (!url.isNullOrBlank()) {
                requireActivity().openLink(
                    Link(linkUrl = url),
                    true
                )
            } else {
                ex.printStackTrace()
                logUtils.logError(ex)
                Toast.makeText(
                    context,
                    getString(R.string.pdf_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
            requireActivity().finish()
            null
        }
    }

    /**
     * Turns horizontal swipes on the page view into page changes.
     */
    inner class FlingGestureListener :
        GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // A zoomed page is left to the view, so the gesture can pan it instead of turning the
            // page.
            if (binding.pdfView.isZoomed()) return false
            return try {
                val diffY = e2.y - (e1?.y ?: 0f)
                val diffX = e2.x - (e1?.x ?: 0f)
                // A fling counts only when it is mostly horizontal, longer than 100 pixels and
                // faster than 100 pixels per second. For example, moving from x 400 to x 150 gives
                // diffX -250 and shows the next page, while a rightward swipe shows the previous
                // one. A missing start event is treated as starting at 0.
                if (Math.abs(diffX) > Math.abs(diffY)
                    && Math.abs(diffX) > 100
                    && Math.abs(velocityX) > 100
                ) {
                    if (diffX > 0) {
                        showPreviousPage()
                    } else {
                        showNextPage()
                    }
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    companion object
}
