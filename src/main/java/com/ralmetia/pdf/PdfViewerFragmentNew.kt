/*
 * Shows a loan document as a scrolling list of PDF pages, or a pending state when the document may
 * not be viewed. onViewCreated reads the LoanDoc from the arguments, fetching its image URL by
 * GraphQL first if it is absent; bindLoanDoc then downloads the file with progress updates, and
 * openPdf gives the recycler a PageAdapter. Taps, clicks and lifecycle callbacks share one
 * main-thread Handler and two stored Runnables. These hide the info row after 3000 ms and restore
 * the buttons 500 ms later. The first failure reloads the doc by guid; later failures fall through
 * to the default handling.
 */
package com.ralmetia.pdf

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceProvider
import app.ui.binding.RecyclerListBinding3
import app.ui.binding.ScrollImageBinding
import app.di.ScreenVisitor
import app.util.postDelayed3
import app.graphql.LayoutIds
import app.graphql.LoanDocUrlQuery
import app.loan3.LoanCoordinator
import app.loan2.AssignmentStatus
import app.loan2.LoanDoc
import app.util.getParcelableCompat
import app.util.hide
import app.util.makeInvisible
import app.util.show
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import javax.inject.Inject

class PdfViewerFragmentNew: DocHandlerFragment() {
    @Inject
    lateinit var pdfUtils: PdfRepository
    @Inject
    lateinit var snServiceProvider: ServiceProvider
    private lateinit var binding: RecyclerListBinding3

    @Inject
    lateinit var loanRequestUtils: LoanCoordinator

    /**
     * One handler posts both delayed runnables, so onStop and the tap handlers can cancel them
     * with removeCallbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Kept as fields because removeCallbacks matches by instance; a new lambda on each post could
     * not be cancelled.
     */
    private val hideInfoRunnable = Runnable { hideInfoBox() }
    private val showButtonsRunnable = Runnable { showButtons() }

    private var loanDoc: LoanDoc? = null
    private var pdfDocument: PdfDocument? = null
    /**
     * Never reset, so each fragment instance retries loadDocument at most once.
     */
    private var errorReported = false

    private fun bindLoanDoc(newLoanDoc: LoanDoc?) {
        loanDoc = newLoanDoc
        binding.summaryText.text = loanDoc?.name
        if (loanDoc?.notes.isNullOrEmpty())
            binding.footerText.hide()
        else
            binding.footerText.text = loanDoc?.notes
        binding.titleText.setOnClickListener { onActionClick(it) }
        binding.actionRow.setOnClickListener { }
        binding.iconEnd.setOnClickListener { onTakePictureClick(it) }
        binding.iconStart.setOnClickListener { onSendFileClick(it) }

        // With can_view false, showPendingState leaves the action row up, because scheduleHideInfo
        // returns early for such docs.
        if (loanDoc?.can_view == false) {
            showPendingState()
            binding.subtitleText.show()
        } else {
            // The download starts only when image_url is non-null; otherwise subscription is null.
            // Completion opens the file that getPdfFile returned for the same URL.
            val subscription = loanDoc?.image_url?.let { imageUrl ->
                val pdfFile = pdfUtils.getPdfFile(imageUrl, false)
                pdfUtils.downloadObservable(imageUrl, pdfFile)
                    .subscribe(
                        { progress: Int -> updateProgress(progress) }, 
                        { error: Throwable -> reportError(error) }, 
                        { openPdf(pdfFile) }
                    )
            }
            track(subscription)
        }
    }

    private fun openPdf(pdfFile: File) {
        // Called again after the download so the detail row is hidden and the action row is shown
        // over the pages with its 3000 ms hide scheduled.
        showPendingState()
        try {
            pdfDocument = PdfDocument.open(pdfFile)
            binding.recycler.layoutManager = LinearLayoutManager(activity)
            binding.recycler.adapter = PageAdapter()
        } catch (e: IOException) {
            reportError(e)
        }
    }

    private fun updateProgress(progress: Int) {
        // The bar stays indeterminate until the first progress value arrives, then switches to
        // showing that value.
        binding.loading.isIndeterminate = false
        binding.loading.progress = progress
    }

    private fun onActionClick(view: View?) {
        binding.titleText.hide()
        binding.overlay.show()
        // Cancelling first restarts the 3000 ms countdown from this click instead of keeping an
        // earlier, sooner hide.
        mainHandler.removeCallbacks(hideInfoRunnable)
        scheduleHideInfo()
    }

    private fun onTakePictureClick(view: View?) {
        logUtils.logEvent("DOCS_rejected_take_picture")
        scanDoc(loanDoc?.toSummary(), "DOCS_rejected_take_picture", null)
    }

    private fun onSendFileClick(view: View?) {
        logUtils.logEvent("DOCS_rejected_send_file")
        uploadDoc(loanDoc?.toSummary(), "DOCS_rejected_send_file", null)
    }

    private fun showButtons() {
        // The runnable can fire after the view stops, so the views are touched only while the
        // fragment is at least STARTED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            binding.titleText.show()
            binding.overlay.hide()
        }
    }

    /**
     * Resets the progress bar and hides the info rows, then refetches the loan by guid and rebinds
     * it, which starts a fresh download. A failure goes back to reportError, and because
     * errorReported is already set it reaches the default handler.
     */
    private fun loadDocument() {
        binding.loading.show()
        binding.loading.progress = 0
        binding.actionRow.hide()
        binding.emptyState.hide()
        val subscription = loanRequestUtils.fetchLoanByGuid(loanDoc?.guid)
            .subscribe(
                { bindLoanDoc(it) }, 
                { throwable: Throwable -> reportError(throwable) }
            )
        addDisposable(subscription)
    }

    private fun showPendingState() {
        binding.detailRow.hide()
        binding.actionRow.show()
        scheduleHideInfo()
        // The empty state appears only for REJECTED docs, in addition to the action row.
        if (loanDoc?.status === AssignmentStatus.REJECTED)
            binding.emptyState.show()
    }

    /**
     * For REJECTED docs this starts a chain: the empty state goes invisible now, and 500 ms later
     * showButtons shows titleText and hides the overlay.
     */
    private fun hideInfoBox() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            binding.actionRow.hide()
            if (loanDoc?.status === AssignmentStatus.REJECTED) {
                binding.emptyState.makeInvisible()
                scheduleHideButtons()
            }
        }
    }

    // The first failure reloads the loan doc and retries; later ones go to the default handler.
    override fun reportError(throwable: Throwable?) {
        if (errorReported)
            super.reportError(throwable)
        else {
            errorReported = true
            context?.postDelayed3 { loadDocument() }
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onDestroy() {
        // Releases the opened PDF; it stays null if the download or open never succeeded.
        pdfDocument?.close()
        super.onDestroy()
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private lateinit var itemBinding: ScrollImageBinding

        override fun getItemCount(): Int {
            // Page count comes from pdfDocument's height and is 0 until a document is open.
            return pdfDocument?.height ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binds anew on each call so that this position's page and tap listener replace
            // whatever a recycled view held.
            itemBinding = ScrollImageBinding.bind(holder.itemView)
            itemBinding.image.setPdf(pdfDocument, position, true)
            itemBinding.image.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    val actionRow = this@PdfViewerFragmentNew.binding.actionRow
                    // A single tap toggles the action row. Hiding it cancels the pending hide, and
                    // showing it schedules one.
                    if (actionRow.visibility == View.VISIBLE) {
                        mainHandler.removeCallbacks(hideInfoRunnable)
                        actionRow.hide()
                    } else {
                        actionRow.show()
                        scheduleHideInfo()
                    }

                    if (loanDoc?.status === AssignmentStatus.REJECTED) {
                        val emptyState = this@PdfViewerFragmentNew.binding.emptyState
                        if (emptyState.visibility == View.VISIBLE) {
                            emptyState.makeInvisible()
                            scheduleHideButtons()
                        } else {
                            emptyState.show()
                        }
                    }
                    // Returning false leaves the tap unconsumed.
                    return false
                }

                override fun onDoubleTap(event: MotionEvent) = false

                override fun onDoubleTapEvent(event: MotionEvent) = false
            })
            // Only the last page gets the extra space. For example, with 5 pages, position 4 shows
            // it and positions 0 to 3 hide it.
            if (position == itemCount - 1) {
                itemBinding.space.visibility = View.VISIBLE
            } else {
                itemBinding.space.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(LayoutIds.itemPdfPage, parent, false)
            itemBinding = ScrollImageBinding.bind(view)
            return object : RecyclerView.ViewHolder(view) {}
        }
    }

    fun scheduleHideInfo() {
        // Docs that cannot be viewed keep their action row, so no auto-hide is posted.
        if (loanDoc?.can_view == false) return
        mainHandler.postDelayed(hideInfoRunnable, 3000)
    }
    fun scheduleHideButtons() = mainHandler.postDelayed(showButtonsRunnable, 500)

    override fun reload(forceReload: Boolean) {
        // Always reloads with true, whatever forceReload says.
        loanViewModel.loadLoans(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(LayoutIds.fragmentPdfViewer, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        if (loanViewModel.shouldNavigateBack()) {
            // A separate Handler is used, so onStop's removeCallbacks on mainHandler does not
            // cancel this back press.
            Handler(Looper.getMainLooper()).postDelayed({ 
                activity?.onBackPressedDispatcher?.onBackPressed()
            }, 100)
        }
    }

    override fun onStart() {
        super.onStart()
        // FLAG_SECURE is set while the fragment is started and cleared in onStop, keeping the
        // document out of screenshots and the recents preview.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Restores the auto-hide that onStop cancelled if the row was still showing.
        if (binding.actionRow.visibility == View.VISIBLE) {
            scheduleHideInfo()
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        mainHandler.removeCallbacks(hideInfoRunnable)
        mainHandler.removeCallbacks(showButtonsRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RecyclerListBinding3.bind(view)
        val newLoanDoc = arguments?.getParcelableCompat("loan_doc", LoanDoc::class.java)
        // If the argument has no URL, it is fetched by guid on the lifecycle scope before binding.
        // A missing result becomes the fallback string.
        if (newLoanDoc?.image_url == null)
            lifecycleScope.launch {
                newLoanDoc?.image_url = snServiceProvider.apolloClient.query(
                    LoanDocUrlQuery(newLoanDoc?.guid ?: "")).execute().data?.loan_doc?.image_url ?: ""
                bindLoanDoc(newLoanDoc)
            }
        else
            bindLoanDoc(newLoanDoc)
    }

    companion object {
        fun newInstance(doc: LoanDoc): PdfViewerFragmentNew {
            val pvfn = PdfViewerFragmentNew()
            val bundle = Bundle()
            // Stored under the same "loan_doc" key that onViewCreated reads.
            bundle.putParcelable("loan_doc", doc)
            pvfn.arguments = bundle
            return pvfn
        }
    }
}
