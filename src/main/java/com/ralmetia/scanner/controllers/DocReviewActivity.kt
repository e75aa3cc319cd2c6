/*
 * Shows the pages of one scanned document in a horizontal list and lets the user zoom into a page,
 * adjust its filter level, filter type and border cleaning, rotate, recrop, retake or delete it,
 * then send or upload the document. loadIntentExtras reads the page and folder from the intent and
 * fetches pages into PageAdapter, whose holders load bitmaps asynchronously. Opening a holder runs
 * zoomIntoPage, which sets selectedPage and animates from the thumbnail rect. resetZoom replays
 * that animation backwards and resetZoomState clears selectedPage. Filter controls act on
 * selectedPage, re-render it and push the bitmap to its holder and the zoomed image.
 */
package com.ralmetia.scanner.controllers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DetailScreenBinding
import app.decoration.SpacingItemDecoration
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.documents.Document
import app.documents.Page
import app.loan3.MenuIconHelper
import app.graphql.ColorResources as AnimIds
import resources.ArrayIds
import app.graphql.IconIds
import app.graphql.LayoutIds
import resources.StringIds
import resources.ViewIds
import app.util.hide
import app.util.isTruthy
import app.util.overrideTransitionDefaults

import com.github.clans.fab.FloatingActionButton
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Holds the review state for one document: the page and folder read from the intent, the currently
 * zoomed page, and the animator plus saved geometry needed to reverse the zoom. Asynchronous
 * scanner work is registered through addDisposable.
 */
class DocReviewActivity : SNAppCompatActivity() {
    companion object

    /**
     * Document read from the intent; while it is null, loadPages does nothing and the dashboard
     * action does nothing.
     */
    private var scanFolder: Document? = null
    /**
     * Page passed in the intent: fallback for numbering a new page when the list is empty, scroll
     * target after loading, page auto-zoomed when arriving from the scanner, and renumbered by
     * removePage.
     */
    private var intentPage: Page? = null

    /**
     * Page shown in the zoomed view; set by zoomIntoPage, cleared by resetZoomState, and the
     * target of the filter, rotate, recrop and retake controls.
     */
    private var selectedPage: Page? = null
    private lateinit var progressDialog: LabeledProgressDialog

    /**
     * True only when the intent carries FROM_SCANNER set to true; changes the back action and
     * enables auto-zoom.
     */
    private var fromScanner = false

    /**
     * Running zoom animation, kept so a new zoom or a reset can cancel it; set to null when an
     * animation ends or is cancelled.
     */
    private var animator: Animator? = null
    private var animationDuration: Int = 0
    /**
     * Thumbnail rect and start scale from the last animated zoom-in, replayed in reverse by
     * resetZoom; while startBounds is null, resetZoom skips the animation.
     */
    private var startBounds: Rect? = null
    private var zoomScale: Float = 0f
    /**
     * Set by loadIntentExtras when arriving from the scanner and cleared by the next zoomIntoPage,
     * so the intent page is zoomed automatically only once.
     */
    private var inZoomedView = false

    @Inject
    lateinit var scannerUtils: ScannerUtils

    private lateinit var binding: DetailScreenBinding

    /**
     * Created with the activity, so it already exists when onCreate attaches it to the list.
     */
    private val pageAdapter: PageAdapter = PageAdapter()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(this, AnimIds.enterAnimation, AnimIds.exitAnimation)
        binding = DetailScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = LabeledProgressDialog.factory.createWithResId(this, StringIds.loadingText)
        binding.loadingBar.visibility = View.VISIBLE
        binding.elapsedText.setOnClickListener(this::onAddPageClicked)
        binding.summaryText.setOnClickListener(this::onBackClicked)
        // errorText is the final action button: it uploads through the dashboard only when
        // permissions are loaded and both flags are on, otherwise it sends through DocSendActivity
        // with request code 1, which onActivityResult checks.
        if (userPermissions.isLoaded() && userPermissions.isEnabled("borrower_dashboard") && userPermissions.isEnabled("borrower_multi_doc_upload_enabled")) {
            binding.errorText.text = getString(StringIds.uploadDocumentsText)
            binding.errorText.setOnClickListener(this::onDashboardClicked)
        } else {
            binding.errorText.setOnClickListener(this::onSendClicked)
        }

        binding.itemList.setHasFixedSize(true)

        val listLayoutManager = LinearLayoutManager(this)
        listLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.itemList.addItemDecoration(SpacingItemDecoration(30))
        binding.itemList.layoutManager = listLayoutManager

        binding.itemList.adapter = pageAdapter

        // Platform short duration shared by the zoom-in and zoom-out animations.
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        binding.headerText.setOnClickListener(this::onSaveClicked)

        val zoomMenu = binding.toolbarInclude.zoomMenuButton
        MenuIconHelper.animateIconToggle(zoomMenu, IconIds.iconZoom, IconIds.iconZoomClose)

        zoomMenu.findViewById<FloatingActionButton>(ViewIds.rotateButton).setOnClickListener(this::onRotateClicked)
        zoomMenu.findViewById<FloatingActionButton>(ViewIds.adjustColorButton).setOnClickListener(this::onAdjustColorClicked)
        zoomMenu.findViewById<FloatingActionButton>(ViewIds.recropButton).setOnClickListener(this::onRecropClicked)
        zoomMenu.findViewById<FloatingActionButton>(ViewIds.retakeButton).setOnClickListener(this::onRetakeClicked)
        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Throttles re-rendering while dragging: a new render starts only after the previous
            // one has finished or failed and cleared this flag, while releasing the thumb always
            // forces one.
            private var pending = false

            // Maps the linear seek position onto a curve around the midpoint 50, adding R*R/50
            // above it and subtracting it below, which gives finer steps near 50. Example:
            // progress 80 gives R=30 and 50+900/50=68; progress 0 gives 0 and 100 gives 100.
            // zoomIntoPage applies the inverse square-root mapping.
            private fun applyProgress(progress: Int, forceIt: Boolean) {
                val min = 50
                val R = progress - min
                val progressVal = (  if (R > 0) {  min + R * R / min  } else {min - R * R / min})

                // With no selected page, updatePage's callback clears pending at once; otherwise
                // subscribePageBitmap clears it after success or error.
                if (forceIt || !pending) {
                    pending = true
                    updatePage(selectedPage, progressVal, null, { pending = false })
                    selectedPage?.run {
                        setFilterFactor(progressVal)
                        addDisposable(scannerUtils.loadScanMat(this).subscribePageBitmap(this) {
                            pending = false
                        })
                    }
                }
            }

            override fun onProgressChanged(p0: SeekBar, p1: Int, p2: Boolean) {
                // Only user drags render; progress set in code by zoomIntoPage arrives with p2
                // false and is ignored.
                if (p2) applyProgress(p0.progress, false)
            }

            override fun onStartTrackingTouch(p0: SeekBar) {
                // The action menu is hidden during a drag and shown again on release.
                binding.toolbarInclude.zoomMenuButton.visibility = View.INVISIBLE
            }

            override fun onStopTrackingTouch(p0: SeekBar) {
                binding.toolbarInclude.zoomMenuButton.visibility = View.VISIBLE
                applyProgress(p0.progress, true)
            }
        })

        val adapter = ArrayAdapter.createFromResource(this, ArrayIds.filterOptions,
            LayoutIds.spinnerItem)
        adapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem)

        binding.modeSpinner.adapter = adapter
        binding.modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                // Spinner positions become stored filter types through spinnerPositionToFilter;
                // the type is saved on the page before the bitmap is re-rendered.
                val filterType = spinnerPositionToFilter(pos)
                updatePage(selectedPage, filterType, "SCAN_filter_changed", null)
                selectedPage?.run {
                    setFilterType(filterType)
                    addDisposable(scannerUtils.loadScanMat(this).subscribePageBitmap(this, null))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        binding.enableSwitch.setOnCheckedChangeListener { button: CompoundButton, value: Boolean ->
            onCleanBordersChanged(button, value)
        }

        // Runs last, after every binding and listener is set up, because it toggles panels and
        // starts the page load.
        loadIntentExtras()
    }

    override fun onDestroy() {
        super.onDestroy()
        resetZoom()
    }

    override fun onNewIntent(intent: Intent) {
        // Replacing the stored intent makes loadIntentExtras read the new extras and reload the
        // pages.
        setIntent(intent)
        loadIntentExtras()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the send screen, and a successful send closes this screen too. Any
        // other result only copies the folder name from the intent when it is non-blank and
        // differs from the current one.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            val intentFolder = Document.fromBundle(intent.extras)
            if (!intentFolder?.name.isNullOrBlank() &&
                    intentFolder?.name != scanFolder?.name) {
                scanFolder?.name = intentFolder?.name ?: ""
            }
        }
    }

    private fun onAddPageClicked(v: View) {
        logUtils.logEvent("SCAN_add_page")

        val intent = Intent(this, AbstractScannerActivity.getCameraActivityClass())
        // Numbers the new page after the last listed page, falling back to intentPage, which must
        // then be non-null; with an empty list the page number is forced to 1.
        val currentPageNum = pageAdapter.lastPage() ?: intentPage!!
        val nextPage = currentPageNum.next()

        if (pageAdapter.itemCount == 0) {
            nextPage.pageNum = 1
        }

        nextPage.writeToIntent(intent)
        scanFolder?.putIntoIntent(intent)

        startActivity(intent)
    }

    private fun onSaveClicked(view: View) {
        // Processes only the selected page, then zooms out in either case.
        selectedPage?.run {
            scannerUtils.processScan(this)
        }

        resetZoom()
    }

    private fun onRotateClicked(v: View) {
        rotatePage(selectedPage)
    }

    private fun onAdjustColorClicked(v: View) {
        applyPageSettings(selectedPage)
    }

    private fun onRecropClicked(v: View) {
        recropPage(selectedPage)
    }

    private fun onRetakeClicked(v: View) {
        retakePage(selectedPage)
    }

    private fun onCleanBordersChanged(button: CompoundButton, value: Boolean) {
        // updatePage gets the boolean only for logging; the page stores the flag below as 1 or 0.
        updatePage(selectedPage, value, "SCAN_clean_borders_changed")
        selectedPage?.run {
            filterCleanCrop = if (value) 1 else 0

            // Reading filterCleanCrop here relies on it having just been set. The flag
            // picks which stored file (index 4 or 3) is re-read before rendering.
            val workflow = Single.just(if (filterCleanCrop != 0) getFilePath(4) else getFilePath(3))

            // Reads the chosen file into filteredMat, then re-renders the page with its current
            // settings and shows the bitmap.
            addDisposable(
                workflow
                    .flatMap { scannerUtils.readMatAsync(it) }
                    .map { filteredMat = it }
                    .flatMap { _ -> scannerUtils.loadScanMat(this) }
                    .subscribePageBitmap(this))
        }
    }

    private fun onBackClicked(view: View) {
        // From the scanner, back opens ScannerBackFragment with the scan found for the intent
        // page's id (-1 when there is none), using intentPage when that result is null; otherwise
        // the screen simply closes.
        if (fromScanner) {
            addDisposable(scannerUtils.getScansForDoc(intentPage?.id ?: -1)
                .subscribe({ page ->
                    ScannerBackFragment.create(page ?: intentPage, scanFolder)
                        .show(supportFragmentManager, "dialog")
                }, { err -> handleError(err) }))
        } else {
            finish()
        }
    }


    private fun onDashboardClicked(view: View) {
        // Without a folder nothing happens. Saves the document data, then opens the dashboard with
        // the assignment id when it is non-blank, or else the folder guid and name, clearing
        // activities above it, and returns RESULT_OK.
        scanFolder?.run {
            scannerUtils.upsertDocData(this)

            val intent = Intent(this@DocReviewActivity, BorrowerDashboardActivity::class.java)

            if (!assignmentId.isNullOrBlank()) {
                intent.putExtra("assignment_guid", scanFolder?.assignmentId)
            } else {
                intent.putExtra("folder_guid", scanFolder?.loanDocFolderGuid)
                intent.putExtra("folder_name", scanFolder?.folderName)
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)

            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onSendClicked(view: View) {
        val intent = Intent(this, DocSendActivity::class.java)
        // Requires both intentPage and scanFolder; the result returns to onActivityResult with
        // request code 1.
        intentPage!!.writeToIntent(intent)
        scanFolder!!.putIntoIntent(intent)

        startActivityForResult(intent, 1)
    }

    private fun loadPages() {
        if (scanFolder == null)
            return

        // Pages are fetched by the folder's docId, or by -1 when it has none.
        addDisposable(scannerUtils.getScanById(scanFolder?.docId ?: -1).subscribe(
            { this.onPagesLoaded(it.toMutableList()) },
            { this.handleError(it) }
        ))
    }

    private fun onPagesLoaded(pages: MutableList<Page>): Unit {
        LabeledProgressDialog.factory.dismissProgress(progressDialog)
        pageAdapter.setPages(pages)
        val manager = binding.itemList.layoutManager as LinearLayoutManager
        // Scrolls to the intent page when it is listed, otherwise to the last page, 20 pixels from
        // the edge.
        val index = pageAdapter.indexOfPage(intentPage)
        manager.scrollToPositionWithOffset(if (index < 0) pages.size - 1 else index, 20)

        // The send or upload button stays hidden while there are no pages.
        binding.errorText.visibility = if (pages.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun onPageRotated(page: Page, pageBmp: Bitmap) {
        showPageBitmap(page, pageBmp)
        binding.toolbarInclude.zoomMenuButton.visibility = View.VISIBLE
    }

    private fun zoomIntoPage(currentPage: Page?, bitmap: Bitmap, startBounds: Rect?) {
        // Clearing the flag here stops onBindViewHolder from zooming again on later binds.
        inZoomedView = false

        selectedPage = currentPage

        // if there's an animation in progress, cancel it
        // immediately and proceed with this one.
        animator?.cancel()

        // Inverts the seek bar curve: level 68 gives R=18 and sqrt(900)=30, so progress 80; level
        // 32 gives 50-30=20. A page with no level maps from 0 to progress 0.
        val filterLevel = selectedPage?.getFilterFactor() ?: 0
        val min = 50
        val R = filterLevel - min

        val progressLevel = (  if (R > 0) { min + sqrt(abs(R * min).toDouble()).toInt()  } else {min - sqrt(abs(R * min).toDouble()).toInt()})
        binding.progressSeekBar.progress = progressLevel
        // The controls are synced to the page before its image is shown.
        binding.modeSpinner.setSelection(filterToSpinnerPosition(selectedPage?.getFilterType() ?: 0))
        binding.enableSwitch.isChecked = (selectedPage?.filterCleanCrop).isTruthy()

        // The status text shows this page's number through currentPageText; resetZoom switches it
        // back to the page count.
        showTotalPages((selectedPage?.pageNum ?: 0).toLong())
        binding.imageView.setImageBitmap(bitmap)

        // we're zooming from an existing visible item
        if (startBounds != null) {
            // Calculate the final (image view)'s screen position
            val finalBounds = Rect()
            val globalOffset = Point()

            binding.imageFrame.getGlobalVisibleRect(finalBounds, globalOffset)
            // Both rects are shifted into the frame's coordinates, so the animated X and Y values
            // are relative to the container.
            startBounds.offset(-globalOffset.x, -globalOffset.y)
            finalBounds.offset(-globalOffset.x, -globalOffset.y)

            // Adjust the start bounds to be the same aspect ratio as the final
            // bounds using the "center crop" technique. This prevents undesirable
            // stretching during the animation. Also calculate the start scaling
            // factor (the end scaling factor is always 1.0).
            val startScale: Float
            // Example: a final 1000x2000 rect (ratio 0.5) and a 200x300 thumbnail (ratio 0.67)
            // take the vertical branch, where startScale=200/1000=0.2, startHeight=400 and
            // deltaHeight=50, so the start rect grows to 200x400 and matches the final ratio.
            if (finalBounds.width().toFloat() / finalBounds.height() >
                    startBounds.width().toFloat() / startBounds.height()) {
                // Extend start bounds horizontally
                startScale = startBounds.height().toFloat() / finalBounds.height()
                val startWidth: Float = startScale * finalBounds.width()
                val deltaWidth: Float = (startWidth - startBounds.width()) / 2
                startBounds.left -= deltaWidth.toInt()
                startBounds.right += deltaWidth.toInt()
            } else {
                // Extend start bounds vertically
                startScale = startBounds.width().toFloat() / finalBounds.width()
                val startHeight: Float = startScale * finalBounds.height()
                val deltaHeight: Float = (startHeight - startBounds.height()) / 2
                startBounds.top -= deltaHeight.toInt()
                startBounds.bottom += deltaHeight.toInt()
            }

            // Hide the thumbnail and show the zoomed-in view. When the animation
            // begins, it will position the zoomed-in view in the place of the
            // thumbnail.
            binding.itemList.alpha = 0f
            binding.leftPanel.visibility = View.VISIBLE

            // Set the pivot point for SCALE_X and SCALE_Y transformations
            // to the top-left corner of the zoomed-in view (the default
            // is the center of the view).
            binding.imageView.pivotX = 0f
            binding.imageView.pivotY = 0f

            // Construct and run the parallel animation of the four translation and
            // scale properties (X, Y, SCALE_X, and SCALE_Y).
            animator = AnimatorSet().apply {
                play(ObjectAnimator.ofFloat(binding.imageView, View.X,
                    startBounds.left.toFloat(), finalBounds.left.toFloat()))
                    .with(ObjectAnimator.ofFloat(binding.imageView, View.Y,
                        startBounds.top.toFloat(), finalBounds.top.toFloat()))
                    .with(ObjectAnimator.ofFloat(binding.imageView, View.SCALE_X,
                        startScale, 1f))
                    .with(ObjectAnimator.ofFloat(binding.imageView,
                        View.SCALE_Y, startScale, 1f))
                duration = animationDuration.toLong()
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {

                    // End and cancel both switch to the zoomed layout, so an interrupted zoom-in
                    // still leaves the zoomed panels showing.
                    override fun onAnimationEnd(animation: Animator) {
                        onZoomAnimationEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        onZoomAnimationEnd()
                    }
                })
                start()
            }
            // Saved for the reverse animation in resetZoom.
            zoomScale = startScale
            this.startBounds = startBounds
        }
        else {
            // Without a thumbnail rect, the zoomed view appears at once with no animation.
            binding.leftPanel.visibility = View.VISIBLE
            onZoomAnimationEnd()
        }
    }

    private fun resetZoom() {
        // The status text returns to the total page count.
        showPageNumber(pageAdapter.pages.size.toLong())
        setZoomedView(false)
        binding.imageView.resetZoom()

        if (binding.toolbarInclude.zoomMenuButton.isOpened) {
            binding.toolbarInclude.zoomMenuButton.close(false)
        }

        // Any running animation is cancelled before the reverse one is built.
        animator?.cancel()

        startBounds?.run {
            // The reverse animation is posted to the image view's queue rather than started
            // inline; it moves X, Y and scale back to the saved rect and scale, and
            // ZoomAnimationListener runs resetZoomState when it ends or is cancelled.
            binding.imageView.post {
                with(binding) {
                    animator =  AnimatorSet().apply {
                        play(ObjectAnimator.ofFloat(imageView, View.X, left.toFloat()))
                            .with(ObjectAnimator.ofFloat(imageView, View.Y, top.toFloat()))
                            .with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, zoomScale))
                            .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, zoomScale))

                        setDuration(animationDuration.toLong())
                        setInterpolator(DecelerateInterpolator())
                        addListener(ZoomAnimationListener(this@DocReviewActivity))
                        start()
                    }
                }
            }
        } ?: resetZoomState()
    }

    fun deletePage(page: Page?) {
        logUtils.logEvent("SCAN_page_delete")

        // The page must be non-null; it is removed from the adapter only after its stored data is
        // deleted, and a failure is only logged.
        addDisposable(scannerUtils.deleteScanData(page!!)
            .subscribe(
                { onPageDeleted(page) },
                { e -> handleError(e) }))
    }

    private fun onPageDeleted(page: Page) {
        pageAdapter.removePage(page)
        val count = pageAdapter.itemCount
        showPageNumber(count.toLong())

        // The send or upload button hides once the last page is deleted.
        if (count == 0) {
            binding.errorText.visibility = View.INVISIBLE
        }
    }

    fun applyPageSettings(page: Page?) {
        // Opens the adjustment controls with the spinner and switch synced to the page; a null
        // page does nothing.
        if (page !== null) {
            binding.toolbarInclude.zoomMenuButton.close(true)
            logUtils.logEvent("SCAN_image_adjust_color")
            binding.modeSpinner.setSelection(filterToSpinnerPosition(page.getFilterType()))
            binding.enableSwitch.isChecked = page.filterCleanCrop != 0
            binding.controlsLayout.visibility = View.VISIBLE
        }
    }

    fun rotatePage(page: Page?) {
        logUtils.logEvent("SCAN_image_rotate")

        // The loading bar stays visible until onPageRotated or handleError hides it.
        binding.loadingBar.visibility = View.VISIBLE

        addDisposable(scannerUtils.rotateScan(page!!).subscribe(
            { onPageRotated(page, it) },
            { e -> handleError(e) }))
    }

    fun recropPage(page: Page?) {
        binding.toolbarInclude.zoomMenuButton.close(true)
        logUtils.logEvent("SCAN_image_re_crop")

        val intent = Intent(this, CropActivity::class.java)
        page!!.writeToIntent(intent)
        scanFolder!!.putIntoIntent(intent)
        startActivity(intent)
    }

    fun retakePage(page: Page?) {
        binding.toolbarInclude.zoomMenuButton.close(true)
        logUtils.logEvent("SCAN_image_retake")

        // Resets the filter level to the midpoint 50 before retaking; the camera screen receives
        // this page and the folder.
        page!!.setFilterFactor(50)
        val intent = Intent(this, AbstractScannerActivity.getCameraActivityClass())
        page.writeToIntent(intent)
        scanFolder!!.putIntoIntent(intent)
        startActivity(intent)
    }

    /**
     * On success shows the bitmap and then runs postExecute; on failure logs through handleError
     * and still runs postExecute, so cleanup such as clearing the seek bar's pending flag happens
     * either way.
     */
    fun Single<Bitmap>.subscribePageBitmap(page: Page, postExecute: (() -> Unit)? = null): Disposable {
        return subscribe(
            { pageMat ->
                showPageBitmap(page, pageMat)
                postExecute?.invoke()
            },
            { e ->
                handleError(e)
                postExecute?.invoke()
            })
    }

    private fun showPageNumber(number: Long) {
        binding.statusText.text = getString(StringIds.pageCountText, number)
    }

    private fun showTotalPages(number: Long) {
        binding.statusText.text = getString(StringIds.currentPageText, number)
    }

    /**
     * Prepares the UI for a re-render rather than changing the page. With a null page it only runs
     * failExecute and returns; otherwise it hides the action menu and shows the loading bar, and
     * when logEvent is given it logs the value under "value" if it is an Int or Boolean.
     */
    fun updatePage(page: Page?, newFilterValue: Any?, logEvent: String? = null, failExecute: (() -> Unit)? = null) {
        if (page === null) {
            failExecute?.invoke()
            return
        }

        binding.toolbarInclude.zoomMenuButton.close(false)
        binding.toolbarInclude.zoomMenuButton.visibility = View.INVISIBLE
        binding.loadingBar.visibility = View.VISIBLE

        if (logEvent != null) {
            val b = Bundle()

            when (newFilterValue) {
                is Int -> b.putInt("value", newFilterValue)
                is Boolean -> b.putBoolean("value", newFilterValue)
            }
            logUtils.logEventWithBundle(logEvent, b)
        }
    }

    fun showPageBitmap(page: Page?, bm: Bitmap) {
        if (page === null)
            return
        // Only a holder currently bound at the page's position receives the bitmap; an off-screen
        // page is skipped here and loads again when it is bound.
        val x = binding.itemList.findViewHolderForAdapterPosition(pageAdapter.indexOfPage(page))

        if (x is ScanPageViewHolder) {
            x.bitmap = bm
            binding.apply {
                // The large image is replaced whenever any page is selected, without checking that
                // it is this page.
                selectedPage?.run {
                    imageView.setImageBitmap(bm)
                }
            }
        }

        // The menu and loading bar are restored in every case, ending the state set by updatePage.
        binding.toolbarInclude.zoomMenuButton.visibility = View.VISIBLE
        binding.loadingBar.visibility = View.GONE
    }

    fun zoomIntoScannedPage(scannedPage: ScanPageViewHolder) {
        val rect = Rect()
        // Zooms only once the holder has a bitmap; the holder's visible rect becomes the start of
        // the animation.
        scannedPage.getVisibleRect(rect)
        scannedPage.bitmap?.let {
            zoomIntoPage(pageAdapter.pageAt(scannedPage), it, rect)
        }
    }

    private fun setZoomedView(forZoomedView: Boolean) {
        // The zoomed layout swaps the header for the right panel; the normal layout reverses the
        // swap.
        binding.headerContainer.visibility =  if (forZoomedView) View.INVISIBLE else View.VISIBLE

        binding.rightPanel.visibility =  if (forZoomedView) View.VISIBLE else View.INVISIBLE
    }

    fun onZoomAnimationEnd() {
        animator = null
        setZoomedView(true)
    }

    fun resetZoomState() {
        // Returns the list to full opacity and clears the selected page; the image view gets a
        // blank 1x1 bitmap in place of the page.
        binding.itemList.alpha = 1f
        binding.leftPanel.visibility = View.INVISIBLE
        binding.controlsLayout.visibility = View.GONE
        selectedPage = null
        binding.imageView.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        animator = null
    }

    /**
     * Both outcomes of the reverse zoom animation end in resetZoomState.
     */
    private class ZoomAnimationListener(val activity: DocReviewActivity): AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            activity.resetZoomState()
        }

        override fun onAnimationEnd(animation: Animator) {
            activity.resetZoomState()
        }
    }

    private fun loadIntentExtras() {
        // A missing extra counts as false.
        fromScanner = if (intent.hasExtra("FROM_SCANNER")) { intent.getBooleanExtra("FROM_SCANNER", false) } else {false}
        intentPage = Page.fromBundle(intent.extras)
        scanFolder = Document.fromBundle(intent.extras)

        logUtils.logEvent("SCAN_doc_review")
        binding.controlsLayout.visibility = View.GONE

        // Starts the asynchronous page load; the panels are reset while it runs.
        loadPages()

        binding.leftPanel.visibility = View.INVISIBLE
        setZoomedView(false)

        // From the scanner the header stays hidden and the first bind of intentPage zooms into it.
        if (fromScanner) {
            inZoomedView = true
            binding.headerContainer.hide()
        }
    }

    /**
     * Inverse of spinnerPositionToFilter: types 1 and 2 keep their position, and every other type,
     * including 3, shows position 0.
     */
    private fun filterToSpinnerPosition(filter: Int): Int {
        return when (filter) {
            1    -> 1
            2  -> 2
            else -> 0
        }
    }

    private fun spinnerPositionToFilter(spinnerPosition: Int): Int {
        return when (spinnerPosition) {
            // Position 0 stores type 3, position 2 stores 2, and every other position stores 1.
            0    -> 3
            2  -> 2
            else -> 1
        }
    }

    private fun handleError(t: Throwable) {
        // Logs the failure and hides the loading bar; nothing is shown to the user.
        t.printStackTrace()
        logUtils.logError(t)
        binding.loadingBar.visibility = View.GONE
    }

    private inner class PageAdapter() : RecyclerView.Adapter<ScanPageViewHolder>() {
        val pages: ArrayList<Page> = arrayListOf()
        /**
         * One listener shared by all holders routes their actions back to the activity.
         */
        private val pageActionListener: PageActionListener  = PageActionListener(this@DocReviewActivity, this)

        init {
            // Stable ids come from page ids, so each page id must be unique within the list.
            setHasStableIds(true)
        }

        fun lastPage(): Page? {
            return if (pages.isEmpty()) null else pages[pages.size - 1]
        }

        /**
         * Matches by id, not by identity, so a page object rebuilt from the intent still finds its
         * list entry; returns -1 for null or absent pages.
         */
        fun indexOfPage(w: Page?): Int {
            if (w == null)
                return -1

            val size = pages.size
            for (i in 0 until size) {
                if (pages[i].id == w.id) {
                    return i
                }
            }
            return -1
        }

        fun pageAt(v: ScanPageViewHolder): Page {
            return pages[v.bindingAdapterPosition]
        }

        override fun onBindViewHolder(scannedPage: ScanPageViewHolder, i: Int) {
            // The old bitmap is cleared, so zoomIntoScannedPage ignores this holder until a load
            // sets a new one.
            scannedPage.bitmap = null
            binding.loadingBar.visibility = View.VISIBLE
            addDisposable(scannerUtils.loadScanMat(pages[i]).subscribe(
                { bmp ->
                    scannedPage.bitmap = bmp
                    binding.loadingBar.visibility = View.GONE

                    // Auto-zoom runs only while inZoomedView is set, and is deferred through the
                    // holder's postRunnable.
                    if (inZoomedView && intentPage == pages[i]) {
                        scannedPage.postRunnable {
                            zoomIntoScannedPage(scannedPage)
                        }
                    }
                },
                { error ->
                    binding.loadingBar.visibility = View.GONE
                    val page = pages[i]
                    // When a page fails to load and its file path 3 is empty, the page is deleted;
                    // any other failure shows a toast and is logged.
                    if (page.getFilePath(3).isEmpty()) {
                        deletePage(page)
                    } else {
                        Toast.makeText(this@DocReviewActivity, getString(StringIds.pageLoadErrorText), Toast.LENGTH_SHORT).show()
                        error.printStackTrace()
                        logUtils.logError(error)
                    }
                }))
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ScanPageViewHolder {
            // Holders are sized from the list container's width and height at creation time.
            return ScanPageViewHolder(
                LayoutInflater.from(this@DocReviewActivity).inflate(LayoutIds.scanPageItem, parent, false),
                binding.listContainer.width,
                binding.listContainer.height,
                pageActionListener)
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun getItemId(i: Int): Long {
            return pages[i].id
        }

        fun removePage(w: Page?) {
            // The page must be in the list. Pages after it are renumbered down by one, every
            // page's total drops by one, and intentPage, which must be non-null, loses one from
            // both its number and its total.
            val index = indexOfPage(w)

            // modify page numbers
            val size = pages.size
            for (i in index + 1 until size) {
                pages[i].pageNum = pages[i].pageNum - 1
            }
            intentPage!!.totalPages = intentPage!!.totalPages - 1
            intentPage!!.pageNum = intentPage!!.pageNum - 1

            for (page in pages) {
                page.totalPages = page.totalPages - 1
            }
            // The range change rebinds the following holders, so their new numbers appear.
            synchronized(this) {
                pages.removeAt(index)
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, pages.size)
            }
        }

        fun setPages(newPages: MutableList<Page>) {
            pages.clear()
            pages.addAll(newPages)
            // The status text shows the new count before the list is redrawn.
            pageAdapter.run {
                showPageNumber(pages.size.toLong())
                notifyDataSetChanged()
            }
        }

        /**
         * Each holder action calls one activity method: crop opens the adjustment controls and
         * zooms, open zooms, remove deletes, rename retakes, share rotates and retake recrops.
         */
        inner class PageActionListener(private val activity: DocReviewActivity, private val adapter: PageAdapter): ScanPageViewHolder.ScanPageListener {
            override fun onCropPage(v: ScanPageViewHolder) {
                activity.applyPageSettings(adapter.pageAt(v))
                activity.zoomIntoScannedPage(v)
            }

            override fun onOpenPage(v: ScanPageViewHolder) {
                activity.zoomIntoScannedPage(v)
            }

            override fun onRemovePage(v: ScanPageViewHolder) {
                activity.deletePage(adapter.pageAt(v))
            }

            override fun onRenamePage(v: ScanPageViewHolder) {
                activity.retakePage(adapter.pageAt(v))
            }

            override fun onSharePage(v: ScanPageViewHolder) {
                activity.rotatePage(adapter.pageAt(v))
            }

            override fun onRetakePage(v: ScanPageViewHolder) {
                activity.recropPage(adapter.pageAt(v))
            }
        }
    }
}
