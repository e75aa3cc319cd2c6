/*
 * Lets the user drag four corner handles over a zoomable image to outline a crop area, drawn as a
 * shaded overlay with a clear hole and a border. On ACTION_DOWN, dispatchTouchEvent picks the
 * handle near the touch. Later moves map the touch through the inverse image matrix into image
 * coordinates and store it in that handle. Touches that miss every handle pass to TouchImageView
 * for panning and zooming. onDraw maps the handles back to view coordinates, paints them into an
 * off-screen bitmap that onSizeChanged sizes to the view, and copies it onto the canvas; an
 * optional MagnifierView follows the drag.
 */
package com.ralmetia.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import app.bridge2.TooltipDrawer
import geometry.invert
import geometry.isWithin
import app.R.string as ResourceIds2
import app.loan3.MenuIconHelper
import app.R.color as ColorIds
import app.util.drawPolyline
import app.util.makeInvisible
import app.util.mapPoint
import app.util.show
import com.ortiz.touchview.TouchImageView

/** ImageView with handles for adjusting the corners of an image area to crop. */
class CropImageView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) :
    TouchImageView(context, attrs) {
        companion object {
            private val DEFAULT_HINT_RES_ID = ResourceIds2.cropHint
        }

        private val hintResId = DEFAULT_HINT_RES_ID

        private val cropPath = Path()
        // Corners are stored in image coordinates, so they stay on the same image pixels as the
        // image is zoomed or panned. They are drawn as a closed polyline in array order.
        val cropHandles = Array(4) { PointF() }
        private val borderPaint =
            Paint().apply {
                strokeWidth = 3f
                style = Paint.Style.STROKE
                color = MenuIconHelper.getColor(context, ColorIds.cropBorderColor)
            }
        private val shadePaint =
            Paint().apply {
                color = Color.parseColor("#33333300")
                style = Paint.Style.FILL
            }
        // CLEAR mode erases whatever is under the filled polygon, which cuts the crop area out of
        // the shade.
        private val clearPaint =
            Paint().apply {
                style = Paint.Style.FILL
                color = Color.TRANSPARENT
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }

        private val hintLabel =
            TooltipDrawer(context, context.getString(hintResId)).apply {
                setHorizontalPadding(25f)
                setVerticalPadding(15f)
                setArrowOffset(1f)
                setBottomMargin(20f)
                setArrowHalfWidth(20f)
                setArrowHeight(10f)
                setBackgroundColor(MenuIconHelper.getColor(context, ColorIds.hintBackgroundColor))
            }

        init {
            // Allows zooming out to a quarter of the base zoom.
            minZoom = 0.25f
        }

        private var overlayCanvas: Canvas? = null
        private var overlayBitmap: Bitmap? = null
        // Index of the handle being dragged, chosen once per gesture on ACTION_DOWN. Null means
        // the gesture belongs to the image view.
        private var selectedHandle: Int? = null
        // Set on the first handle drag and never reset here. While false, the hint label is drawn.
        var hasBeenMoved = false
            private set

        // On ACTION_DOWN, the magnifier is shown only if a handle was hit, so dispatchTouchEvent
        // must set selectedHandle before calling this.
        private fun updateMagnifier(event: MotionEvent?) {
            if (magnifierView != null && event != null) {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> magnifierView?.setMagnifyPosition(event.x, event.y)
                    MotionEvent.ACTION_DOWN -> {
                        if (selectedHandle != null) {
                            magnifierView?.show()
                        } else {
                            magnifierView?.makeInvisible()
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> magnifierView?.makeInvisible()
                }
            }
        }

        private fun moveHandle(
            handle: Int?,
            point: PointF,
        ) {
            if (handle == null) return
            // The image matrix must be invertible (non-zero scale), or the !! throws.
            val inverse = invert(imageMatrix)!!
            val mapped = point.mapPoint(inverse)
            cropHandles[handle].set(mapped)
        }

        // The 80 tolerance is checked after mapping into image coordinates, so it is measured in
        // image units rather than screen pixels. When handles overlap, the lowest index wins.
        private fun findHandleIndex(point: PointF): Int? {
            val inverse = invert(imageMatrix)!!
            val mapped = point.mapPoint(inverse)

            cropHandles.forEachIndexed { index, handle ->
                if (mapped.isWithin(handle, 80F)) {
                    return index
                }
            }
            return null
        }

        // While a handle is being dragged, ACTION_MOVE skips super and returns false, so the image
        // does not pan under the handle. Every other event, including the ACTION_DOWN that selects
        // a handle, goes to TouchImageView and returns true.
        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            if (event != null) {
                val touchPoint = PointF(event.x, event.y)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    selectedHandle = findHandleIndex(touchPoint)
                }
                updateMagnifier(event)
                if (selectedHandle != null) {
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        moveHandle(selectedHandle, touchPoint)
                        hasBeenMoved = true
                        invalidate()
                        return false
                    }
                }
            }

            super.dispatchTouchEvent(event)
            return true
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Frees the overlay pixels; onSizeChanged or onAttachedToWindow creates them again.
            overlayBitmap?.recycle()
            overlayBitmap = null
            overlayCanvas = null
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The bitmap is created only once a size is known; before the first layout,
            // onSizeChanged handles it.
            if (overlayBitmap == null && width > 0 && height > 0) {
                overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                overlayCanvas = Canvas(overlayBitmap!!)
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // With no overlay yet (zero size), only the image itself is drawn.
            overlayCanvas?.let { overlay ->
                // since original bitmap can be scaled we have to map cropHandles
                val controls =
                    cropHandles
                        .map { it.mapPoint(imageMatrix) }
                        .toTypedArray<PointF>()

                // The overlay bitmap is reused across frames, so the previous frame must be erased
                // first.
                overlay.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                overlay.drawPaint(shadePaint)
                // The hole is cleared before the border is stroked, so the border stays visible on
                // top.
                overlay.drawPolyline(cropPath, clearPaint, true, *controls)
                overlay.drawPolyline(cropPath, borderPaint, true, *controls)
                for (pt in controls) {
                    overlay.drawCircle(pt.x, pt.y, 40F, borderPaint)
                }
                if (!hasBeenMoved) {
                    // 4 / 2 = 2, so the hint is anchored at the third handle's on-screen position.
                    val hintPosition = controls[cropHandles.size / 2]
                    hintLabel.draw(
                        overlay,
                        hintPosition.x,
                        hintPosition.y,
                    )
                }
                overlayBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
            }
        }

        override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int,
        ) {
            super.onSizeChanged(w, h, oldw, oldh)
            // The old bitmap is recycled and a new one made at the new size, so the overlay always
            // matches the view.
            overlayBitmap?.recycle()
            overlayBitmap = null
            overlayCanvas = null
            if (width > 0 && height > 0) {
                overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                overlayCanvas = Canvas(overlayBitmap!!)
            }
        }

        // The setter hides each new magnifier at once; it becomes visible only when a drag starts
        // on a handle.
        var magnifierView: MagnifierView? = null
            set(value) {
                value?.makeInvisible()
                field = value
            }
    }
