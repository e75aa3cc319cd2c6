/*
 * Shows an enlarged copy of another view around a point, inside a floating circular or square
 * window. setMagnifyPosition stores the point and moves this view's frame to an anchor offset from
 * it on the preferred side, shifted back inside the parent when keepMagnifierOnParent is set. On
 * each draw, magnifyView is rendered into sourceBitmap, and a region around magnifyPosition is
 * scaled up into the magnifier buffer. The result is clipped to a white circle or square,
 * bordered, and drawn. Setting magnifyView or magnifierSize reallocates the matching buffer.
 */
package com.ralmetia.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.View
import kotlin.math.abs
import kotlin.math.min

class MagnifierView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr) {
        companion object {}

        // Offsets are direction multipliers: -1 puts the magnifier toward the top (or left), 0
        // centres it on the point, 1 toward the bottom (or right).
        enum class VerticalSide(
            val offset: Int,
        ) {
            Top(-1),
            Middle(0),
            Bottom(1),
        }

        enum class HorizontalSide(
            val offset: Int,
        ) {
            Left(-1),
            Middle(0),
            Right(1),
        }

        // The buffer is sized from the view's current width and height. If the view is not laid
        // out yet, draw retries the allocation.
        var magnifyView: View? = null
            set(value) {
                field = value
                refreshSourceBitmap()
            }

        // Gap between the touched point and the near edge of the magnifier.
        var offset: Float = 150f // Offset from the touched point
        // Zoom factor: a region 1/ratio the size of the window is stretched to fill it.
        var magnifierRatio = 1.5
        var magnifierSize: Float = 300f // The size of the magnifier window
            set(value) {
                field = value
                resizeMagnifierBuffer(value.toInt())
            }
        var magnifierPreferredHorizontalSide = HorizontalSide.Middle
        var magnifierPreferredVerticalSide = VerticalSide.Top
        var keepMagnifierOnParent = true
        // This one point both places the window in the parent and picks the region sampled from
        // magnifyView, so both read it in the same coordinates.
        var magnifyPosition = PointF()
        var circle = true

        private val bitmapPaint =
            Paint().apply {
                isAntiAlias = true
                // SRC_IN keeps the copied pixels only where the white shape already has alpha,
                // which clips them to the circle or square.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }

        private val fillPaint =
            Paint().apply {
                color = Color.WHITE
            }

        private val borderPaint =
            Paint().apply {
                color = Color.DKGRAY
                style = Paint.Style.STROKE
                strokeWidth = 8f
            }

        private var sourceBitmap: Bitmap? = null
        private var sourceCanvas: Canvas? = null
        private var magnifierBitmap: Bitmap? = null
        private var magnifierCanvas: Canvas? = null

        init {
            resizeMagnifierBuffer(magnifierSize.toInt())
        }

        fun setMagnifyPosition(
            x: Float,
            y: Float,
        ) {
            magnifyPosition = PointF(x, y)
            val edgeFix = if (keepMagnifierOnParent) computeMagnifierOffset() else Point()
            val anchorPoint =
                computeAnchorPoint(
                    magnifierPreferredHorizontalSide.offset,
                    magnifierPreferredVerticalSide.offset,
                )
            // The frame is set directly. Defaults (size 300, offset 150, Middle/Top) with a touch
            // at (500, 800) give anchor (500, 500) and a frame from 350 to 650 on both axes.
            left = (anchorPoint.x - magnifierSize / 2.0).toInt() + edgeFix.x
            top = (anchorPoint.y - magnifierSize / 2.0).toInt() + edgeFix.y
            right = (anchorPoint.x + magnifierSize / 2.0).toInt() + edgeFix.x
            bottom = (anchorPoint.y + magnifierSize / 2.0).toInt() + edgeFix.y
        }

        /**
         * Calculate fixed offset point from touched point.
         */
        private fun computeAnchorPoint(
            widthFactor: Int,
            heightFactor: Int,
        ): Point {
            // When both factors are ±1, each axis is scaled by about 1/√2. The diagonal distance
            // then matches the straight-side distance: 300 × 0.707 ≈ 212 per axis.
            val diagonalFactor = if (abs(widthFactor) == 1 && abs(heightFactor) == 1) 0.707106 else 1.0
            return Point(
                (magnifyPosition.x + (magnifierSize / 2.0 + offset) * widthFactor * diagonalFactor).toInt(),
                (magnifyPosition.y + (magnifierSize / 2.0 + offset) * heightFactor * diagonalFactor).toInt(),
            )
        }

        /**
         * Add extra x or y offset if the magnifier view is out on the boundaries of LayoutParent.
         */
        private fun computeMagnifierOffset(): Point {
            // Requires the parent to be a View.
            val parent = parent as View
            val parentFrame = Size(parent.width, parent.height)
            val halfMagnifierSize = magnifierSize / 2
            val anchorPoint =
                computeAnchorPoint(
                    magnifierPreferredHorizontalSide.offset,
                    magnifierPreferredVerticalSide.offset,
                )

            // A positive value pushes right when the left edge crosses 0; a negative value pushes
            // left when the right edge passes the parent width. Anchor x 100 with half-size 150
            // gives +50; anchor x 1000 in a 1080-wide parent gives -70.
            val horizontalEdgeOffset = (-min(0F, anchorPoint.x - halfMagnifierSize)) + min(0F, parentFrame.width - (anchorPoint.x + halfMagnifierSize))
            val verticalEdgeOffset = (-min(0F, anchorPoint.y - halfMagnifierSize)) + min(0F, parentFrame.height - (anchorPoint.y + halfMagnifierSize))

            return Point(horizontalEdgeOffset.toInt(), verticalEdgeOffset.toInt())
        }

        // The old bitmap is recycled only when the new size is valid. Otherwise this returns null
        // and callers keep the old bitmap through ?:.
        private fun createBitmapIfValid(
            bmp: Bitmap?,
            width: Int,
            height: Int,
        ): Bitmap? {
            if ((width > 0) && (height > 0)) {
                bmp?.let {
                    if (!it.isRecycled) {
                        it.recycle()
                    }
                }
                return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }
            return null
        }

        private fun refreshSourceBitmap() {
            magnifyView?.let {
                sourceBitmap = createBitmapIfValid(sourceBitmap, it.width, it.height) ?: sourceBitmap
            }
        }

        private fun resizeMagnifierBuffer(size: Int) {
            magnifierBitmap = createBitmapIfValid(magnifierBitmap, size, size) ?: magnifierBitmap
            // A new Canvas is made so it always targets the current buffer.
            magnifierCanvas = magnifierBitmap?.let { Canvas(it) }
        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            magnifyView?.let { viewUnderMagnifier ->
                if (sourceBitmap == null) {
                    // there was an error creating the bitmap
                    refreshSourceBitmap()
                }

                sourceBitmap?.let { sBmp ->
                    sourceCanvas = Canvas(sBmp)
                    // A white background makes transparent parts of the magnified view appear
                    // white.
                    sourceCanvas!!.drawColor(Color.WHITE)
                    viewUnderMagnifier.draw(sourceCanvas!!)
                    magnifierCanvas?.let { mCanvas ->
                        magnifierBitmap?.let { mBmp ->
                            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                            if (circle) {
                                // width and height are this view's frame, which setMagnifyPosition
                                // sets to magnifierSize.
                                mCanvas.drawCircle(width / 2F, height / 2F, width / 2F, fillPaint)
                            } else {
                                mCanvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), fillPaint)
                            }

                            // With width 300 and ratio 1.5, dx is 100, so a 200-pixel square is
                            // stretched to 300.
                            val dx = (width / magnifierRatio / 2.0).toInt()
                            val dy = (height / magnifierRatio / 2.0).toInt()

                            val mX = magnifyPosition.x
                            val mY = magnifyPosition.y
                            mCanvas.drawBitmap(
                                sBmp, // source
                                Rect(mX.toInt() - dx, mY.toInt() - dy, mX.toInt() + dx, mY.toInt() + dy),
                                Rect(0, 0, width, height),
                                bitmapPaint,
                            )
                            if (circle) {
                                // Insetting by 4, half the 8-pixel stroke, keeps the border inside
                                // the bitmap.
                                mCanvas.drawCircle(width / 2F, height / 2F, width / 2F - 4, borderPaint)
                            } else {
                                mCanvas.drawRect(2f, 2f, width - 2f, height - 2f, borderPaint)
                            }

                            canvas.drawBitmap(mBmp, 0F, 0F, null)
                        }
                    }
                }
            }
        }
    }
