/*
 * Fills one solid shape in a themed colour: either a full-width band along the top or bottom edge,
 * or a right triangle in one corner. onDraw rebuilds the single shared path from the current size,
 * shape and orientation on every draw. Callers change shapeScaleX and shapeScaleY, which are
 * fractions of width and height, and then invalidate to animate the shape.
 */
package com.ralmetia.auth.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.loan3.MenuIconHelper
import app.R.color as ColorIds

class ThemedSplashView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var shapeScaleX = 0.0f
    var shapeScaleY = 0.0f
    private val paint = Paint()
    private val path = Path()
    /**
     * Values 1 and 2 anchor the band to the top edge and 3 and 4 to the bottom. For the corner
     * triangle they select top-left, top-right, bottom-right and bottom-left, in that order.
     */
    internal var orientation = 2
    internal var shape = 101

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 40.0f
        paint.color = MenuIconHelper.getColor(context, ColorIds.splashColor)
    }

    /**
     * The band spans the full width and is shapeScaleY times the view height; for a 1000px-tall
     * view and a scale of 0.3 it covers y 0 to 300 at the top, or 700 to 1000 at the bottom.
     */
    private fun buildRectanglePath() {
        val h = height.toFloat()
        val w = width.toFloat()
        val yHeight = shapeScaleY * h
        path.reset()
        when (orientation) {
            1, 2 -> {
                path.moveTo(0.0f, 0.0f)
                path.lineTo(0.0f, yHeight)
                path.lineTo(w, yHeight)
                path.lineTo(w, 0.0f)
            }

            3, 4 -> {
                path.moveTo(0.0f, h)
                path.lineTo(0.0f, h - yHeight)
                path.lineTo(w, h - yHeight)
                path.lineTo(w, h)
            }
        }
    }

    private fun buildCornerPath() {
        val h = height.toFloat()
        val w = width.toFloat()
        val xWidth = shapeScaleX * w
        val yHeight = shapeScaleY * h
        path.reset()
        when (orientation) {
            1 -> {
                path.moveTo(0.0f, 0.0f)
                path.lineTo(0.0f, yHeight)
                path.lineTo(xWidth, 0.0f)
            }

            2 -> {
                path.moveTo(w - xWidth, 0.0f)
                path.lineTo(w, yHeight)
                path.lineTo(w, 0.0f)
            }

            3 -> {
                path.moveTo(w - xWidth, h)
                path.lineTo(w, h - yHeight)
                path.lineTo(w, h)
            }

            4 -> {
                path.moveTo(0.0f, h)
                path.lineTo(0.0f, h - yHeight)
                path.lineTo(xWidth, h)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (shape) {
            100 -> buildCornerPath()
            101 -> buildRectanglePath()
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Returning true tells the framework that the view applies alpha itself, which it does through
     * the paint.
     */
    override fun onSetAlpha(alpha: Int): Boolean {
        paint.alpha = alpha
        return true
    }

    internal fun setColor(colorRes: Int, context: Context) {
        paint.color = MenuIconHelper.getColor(context, colorRes)
    }

    companion object
}
