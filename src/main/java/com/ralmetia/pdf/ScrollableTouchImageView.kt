/*
 * Renders one page of a PdfDocument into a bitmap sized to the window width and shows it in a
 * zoomable TouchImageView. setPdf blanks the view, measures the usable width, and sizes a bitmap
 * by the page's aspect ratio. It then renders on a computation thread, shows the result on the
 * main thread and resets zoom. Pending renders live in one CompositeDisposable that clearPage
 * empties, so starting a new page drops any unfinished one. onComplete runs after success and
 * after failure alike.
 */
package com.ralmetia.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.common.theme.DimenIds
import app.util.handleLoadError
import com.ortiz.touchview.TouchImageView
import com.ralmetia.core.controllers.SNAppCompatActivity
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ScrollableTouchImageView : TouchImageView {
    /**
     * Holds the in-flight render so clearPage can stop it before another page starts.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every constructor anchors the image to the top-left with FIT_START.
     */
    constructor(context: Context) : super(context) {
        scaleType = ImageView.ScaleType.FIT_START
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        scaleType = ImageView.ScaleType.FIT_START
    }

    constructor(context: Context, attr: AttributeSet, i: Int) : super(context, attr, i) {
        scaleType = ImageView.ScaleType.FIT_START
    }
    fun clearPage() {
        // Disposing here stops an unfinished render so its bitmap cannot replace the page
        // requested next.
        disposables.clear()

        // A 1x1 white bitmap to blank the view while rendering
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        setImageBitmap(bitmap)
    }

    fun setPdf(pdf: PdfDocument?, index: Int, applyMargins: Boolean = false, onComplete: () -> Unit = {}) {
        if (pdf == null) return
        clearPage()

        val displayMetrics = DisplayMetrics()
        // On API 30 and up, the width is the window bounds minus the left and right system-bar
        // insets, or 0 if WindowManager is missing. Older versions use the display's widthPixels.
        val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContextCompat.getSystemService(context, WindowManager::class.java)
                    ?.currentWindowMetrics
                    ?.let {
                            windowMetrics -> windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.systemBars()
                        ).let { insets -> windowMetrics.bounds.width() - insets.left - insets.right }
                    } ?: 0
            } else {
                val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }

        // Calculate height based on PDF aspect ratio
        var effectiveHeight = -1
        pdf.withPage(index) { page ->
            val ratio = screenWidth.toFloat() / page.width
            effectiveHeight = (ratio * page.height).toInt()
        }

        // Handle Margins & Bitmap Creation
        val margin = context.resources.getDimensionPixelSize(DimenIds.pageMargin)

        // Margins shrink only the width: 1080 minus two 16 px margins gives 1048, while the height
        // stays the one derived from the full width.
        val finalWidth = if (applyMargins) screenWidth - margin - margin else screenWidth

        val bitmap = Bitmap.createBitmap(finalWidth, effectiveHeight, Bitmap.Config.ARGB_8888)


        // The page is drawn on a computation thread, and the bitmap is shown only once back on the
        // main thread.
        val disposable = Completable.create { emitter ->
            renderPage(pdf, index, bitmap, emitter)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showBitmap(bitmap, onComplete) },
                { handleError(onComplete, it) }
            )

        disposables.add(disposable)
    }

    private fun renderPage(pdf: PdfDocument, index:Int, bitmap: Bitmap, emitter: CompletableEmitter) {
        pdf.withPage(index) { page ->
            drawPage(bitmap, page)
        }
        emitter.onComplete()
    }

    private fun drawPage(bitmap: Bitmap, page: PdfDocument.PdfPage) {
        page.renderTo(bitmap)
    }

    private fun showBitmap(bitmap: Bitmap, onComplete: () -> Unit) {
        this.setImageBitmap(bitmap)
        // Clears any translation left from the previous page so the new one starts at the
        // top-left.
        matrix.setTranslate(0f, 0f)

        // Posting defers resetZoom and onComplete to a later main-loop message instead of running
        // them inside this subscriber callback.
        Handler(Looper.getMainLooper()).post {
            finishLoad(onComplete)
        }
    }

    private fun finishLoad(onComplete: () -> Unit) {
        resetZoom()
        onComplete()
    }

    /**
     * Errors are reported only when the view sits in an SNAppCompatActivity; onComplete still
     * runs, so callers can end their loading state.
     */
    private fun handleError(onComplete: () -> Unit, e: Throwable) {
        val activity = context
        if (activity is SNAppCompatActivity) {
            activity.handleLoadError(activity.logUtils, e)
        }
        onComplete()
    }
}
