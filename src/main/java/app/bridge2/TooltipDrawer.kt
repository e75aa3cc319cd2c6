/*
 * Draws a single-line text tooltip onto a Canvas as a filled box with a pointer tail. The
 * constructor picks a text size that makes the text about 120 dp wide and measures its bounds
 * once. draw then lays out five outline points from the target point and the padding, margin and
 * arrow sizes, fills the outline and draws the text inside it. The dp setters convert to pixels
 * when called and draw reads the stored results, so they should run before drawing; every size
 * starts at zero.
 */
package app.bridge2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.content.Context
import app.util.dpToPixelsFloat
import app.util.drawPolyline

class TooltipDrawer(private val context: Context, private val tooltip: String) {

    /**
     * Raises the size one step at a time from 1 and returns the first size whose measured width is
     * not below maxWidth. If widths are 358 px at size 71 and 363 px at size 72 with maxWidth 360,
     * it returns 72. Empty text returns 1.
     */
    private fun fitTextSize(text: String, maxWidth: Float): Int {
        var i = 0
        do {
            i += 1
            paint.textSize = i.toFloat()
        } while (text.isNotEmpty() && paint.measureText(text) < maxWidth)
        return i
    }

    /**
     * Shared by fitTextSize, init and draw; draw switches its color on every call.
     */
    private val paint = Paint()
    private val path = Path()
    private val textBounds = Rect()
    /**
     * Reused by every draw call, which overwrites all five points.
     */
    private val arrowPoints = arrayOf(
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f))

    /**
     * Fill color of the outline; textColor has no setter and stays white.
     */
    private var backgroundColor: Int = Color.BLACK
    private var textColor: Int = Color.WHITE

    /**
     * Horizontal shift of the tail tip from the x passed to draw, stored in pixels.
     */
    private var arrowOffset: Float = 0f
    private var bottomMargin: Float = 0f
    private var horizontalPadding: Float = 0f
    private var verticalPadding: Float = 0f
    private var arrowHalfWidth: Float = 0f
    private var arrowHeight: Float = 0f

    /**
     * Must stay below the paint declaration, because property initializers and init blocks run in
     * source order and fitTextSize uses paint.
     */
    init {
        with(paint) {
            textSize = fitTextSize(tooltip, 120f.dpToPixelsFloat(context.resources)).toFloat()
            color = Color.WHITE
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            letterSpacing = 0.07f
        }
        // Bounds are measured once here with the final text size, and draw relies on them.
        paint.getTextBounds(tooltip, 0, tooltip.length, textBounds)
    }

    fun draw(canvas: Canvas, x: Float, y: Float) {
        // Padding counts on both sides: with 8 px of vertical padding and 30 px of text height,
        // the box is 46 px tall.
        val boxHeight = verticalPadding + textBounds.height() + verticalPadding
        val boxWidth = horizontalPadding + textBounds.width() + horizontalPadding

        // Point 0 is the tail tip, arrowOffset to the right of x and bottomMargin above y; the box
        // is built above it and to its left.
        arrowPoints[0].x = x + arrowOffset
        arrowPoints[0].y = y - bottomMargin

        arrowPoints[1].x = arrowPoints[0].x
        // Point 1 is the top-right corner of the box, the box height plus the arrow height above
        // the tip.
        arrowPoints[1].y = arrowPoints[0].y - boxHeight - arrowHeight

        // Points 2 and 3 are the top-left and bottom-left corners of the box.
        arrowPoints[2].x = arrowPoints[0].x - boxWidth
        arrowPoints[2].y = arrowPoints[1].y

        arrowPoints[3].x = arrowPoints[2].x
        arrowPoints[3].y = arrowPoints[2].y + boxHeight

        // Point 4 lies on the bottom edge, arrowHalfWidth to the left of the tip's x, so the line
        // from it to point 0 forms the slanted side of the tail.
        arrowPoints[4].x = arrowPoints[3].x + boxWidth - arrowHalfWidth
        arrowPoints[4].y = arrowPoints[3].y

        paint.color = backgroundColor
        canvas.drawPolyline(path, paint, true, *arrowPoints)

        paint.color = textColor
        // The baseline sits verticalPadding above the bottom-left corner and horizontalPadding in
        // from the left edge.
        canvas.drawText(tooltip, arrowPoints[3].x + horizontalPadding, arrowPoints[3].y - verticalPadding, paint)

    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    /**
     * Each setter converts dp to pixels right away with the context's resources.
     */
    fun setArrowOffset(dp: Float) {
        arrowOffset = dp.dpToPixelsFloat(context.resources)
    }

    fun setBottomMargin(dp: Float) {
        bottomMargin = dp.dpToPixelsFloat(context.resources)
    }

    fun setHorizontalPadding(dp: Float) {
        horizontalPadding = dp.dpToPixelsFloat(context.resources)
    }

    fun setVerticalPadding(dp: Float) {
        verticalPadding = dp.dpToPixelsFloat(context.resources)
    }

    fun setArrowHalfWidth(dp: Float) {
        arrowHalfWidth = dp.dpToPixelsFloat(context.resources)
    }

    fun setArrowHeight(dp: Float) {
        arrowHeight = dp.dpToPixelsFloat(context.resources)
    }
}
