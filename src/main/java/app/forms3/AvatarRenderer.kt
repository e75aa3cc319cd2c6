package app.forms3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import app.R.font as FontIds

class AvatarRenderer(private val context: Context) {
    /**
     * Canvas, paint and bounds are shared by every call, which rewrites their state each time.
     */
    private val canvas = Canvas()
    private val textPaint = TextPaint().apply {
        typeface = ResourcesCompat.getFont(context, FontIds.initialsFont)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val bounds = Rect()

    /**
     * Draws an initials bitmap using the provided parameters.
     * @param first The first name.
     * @param middle The middle name.
     * @param last The last name.
     * @param width The width of the bitmap.
     * @param height The height of the bitmap.
     * @param initialsTextSize The text size of the initials.
     * @param fillColor The color to fill the background.
     * @param textColor The color of the text.
     * @return The resulting bitmap with the initials drawn.
     */
    fun drawInitials(
        first: String,
        middle: String,
        last: String,
        width: Int,
        height: Int,
        initialsTextSize: Float,
        fillColor: Int,
        textColor: Int,
    ): Bitmap {
        textPaint.textSize = initialsTextSize
        // textColor and fillColor are color resource IDs, not ARGB values.
        textPaint.color = ResourcesCompat.getColor(context.resources, textColor, null)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Blank names are skipped: "ann", "", "lee" gives AL.
        val initials = mutableListOf<Char>().apply {
            if (!first.isBlank()) {
                this += first[0].uppercaseChar()
            }
            if (!middle.isBlank()) {
                this += middle[0].uppercaseChar()
            }
            if (!last.isBlank()) {
                this += last[0].uppercaseChar()
            }
        }
        canvas.run {
            setBitmap(bitmap)
            drawColor(ResourcesCompat.getColor(context.resources, fillColor, null))
            if (initials.isNotEmpty()) {
                // If any initial falls outside ASCII letters, digits and '+', only the fill is
                // drawn.
                if (initials.all(::isAllowedChar)) {
                    val initialsArray = initials.toCharArray()
                    textPaint.getTextBounds(initialsArray, 0, initialsArray.size, bounds)

                    // The paint aligns text to its center, so x is the bitmap's middle.
                    val positionX = (width / 2).toFloat()
                    // Baseline sits half the text height below center: height 100 with 40-pixel
                    // bounds gives y = 70.
                    val positionY = (height / 2 + (bounds.bottom - bounds.top) / 2).toFloat()

                    drawText(
                        initialsArray,
                        0,
                        initialsArray.size,
                        positionX,
                        positionY,
                        textPaint
                    )
                }
            }
        }
        return bitmap
    }

    private fun isAllowedChar(char: Char) =
        (char in 'A'..'Z') || (char in 'a'..'z') || (char in '0'..'9') || char == '+'
}
