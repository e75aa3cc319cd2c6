/*
 * Draws a tile bitmap filled with a background color chosen from a key, with up to two uppercase
 * initials from a display name centered on it. One Canvas, TextPaint, Rect and pair of char arrays
 * are reused by every renderInitials call, so calls on one instance must not overlap. Each call
 * still returns its own new bitmap.
 */
package app.contacts.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import app.common.theme.StringIds
import app.graphql.ColorArrayIds
import app.common.theme.DimenIds
import app.loan3.MenuIconHelper
import kotlin.math.abs

class TileProvider(
    private val context: Context,
    private val useThemeColor: Boolean = false
) {
    private val textPaint = TextPaint().apply {
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    private val textBounds = Rect()
    private val canvas = Canvas()
    private val doubleChars = CharArray(2)
    private val singleChar = CharArray(1)
    private val baseTextSize = context.resources.getDimensionPixelSize(DimenIds.TILE_TEXT_SIZE)

    /**
     * The same key always maps to the same color: a hash of -13 gives 13 % 8 = 5, so palette entry
     * 5, and a missing entry falls back to black. In theme mode the key is ignored.
     */
    private fun colorFor(key: String): Int {
        if (useThemeColor) {
            return MenuIconHelper.getColor(context, StringIds.DEFAULT_TILE_COLOR)
        }
        val index = abs(key.hashCode()) % PALETTE_SIZE
        val ta = context.resources.obtainTypedArray(ColorArrayIds.PALETTE)
        return try {
            ta.getColor(index, Color.BLACK)
        } finally {
            // Recycled in finally so the TypedArray is released even if getColor throws.
            ta.recycle()
        }
    }

    fun renderInitials(
        displayName: String,
        key: String,
        width: Int,
        height: Int
    ): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Initials are the first character of the name and the first character of its second
        // space-separated word, so "ana maria lopez" gives A and M. Two spaces in a row make the
        // second word empty, so "Ana  Maria" falls back to A alone.
        var first = displayName[0]
        var second: Char? = null
        if (displayName.contains(" ") && displayName.split(" ").size > 1) {
            first = displayName[0]
            second = displayName.split(" ")[1].firstOrNull()
        }

        canvas.setBitmap(bmp)
        canvas.drawColor(colorFor(key))

        // Two initials are drawn at half the base size and one initial at full size. If the first
        // character is not an ASCII letter or digit, nothing is drawn, so "Élodie Roy" gives a
        // plain colored tile.
        if (isAsciiLetterOrDigit(first) && isAsciiLetterOrDigit(second)) {
            doubleChars[0] = first.uppercaseChar()
            doubleChars[1] = second!!.uppercaseChar()
            textPaint.textSize = baseTextSize.toFloat()/2

            textPaint.getTextBounds(doubleChars, 0, 2, textBounds)
            // drawText takes the baseline, so y adds half the text's bounds height to the middle:
            // a height of 100 with bounds 30 tall gives 50 + 15 = 65.
            canvas.drawText(
                doubleChars,
                0,
                2,
                (width/2).toFloat(),
                (height/2 + (textBounds.bottom-textBounds.top)/2).toFloat(),
                textPaint
            )
        } else if (isAsciiLetterOrDigit(first)) {
            singleChar[0] = first.uppercaseChar()
            textPaint.textSize = baseTextSize.toFloat()

            textPaint.getTextBounds(singleChar, 0, 1, textBounds)
            canvas.drawText(
                singleChar,
                0,
                1,
                (width/2).toFloat(),
                (height/2 + (textBounds.bottom-textBounds.top)/2).toFloat(),
                textPaint
            )
        }

        return bmp
    }

    companion object {
        /**
         * Must not exceed the length of the palette array, or the higher indexes fall back to
         * black.
         */
        private const val PALETTE_SIZE = 8

        // Only ASCII letters and digits are drawn as initials
        private fun isAsciiLetterOrDigit(c: Char?): Boolean {
            if (c == null) return false
            return c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9'
        }
    }
}
