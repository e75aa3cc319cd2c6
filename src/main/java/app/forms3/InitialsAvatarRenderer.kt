package app.forms3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.palette.graphics.Palette
import app.R.font as FontIds
import app.R.drawable as DrawableIds

/**
 * Renders name initials as a bitmap avatar, falling back to an icon when the names give no
 * usable initial.
 */
class InitialsAvatarRenderer(
    private val context: Context
) {
    /**
     * The canvas and paint are reused across calls, and each render rebinds the canvas to a new
     * bitmap.
     */
    private val canvas = Canvas()
    private val textPaint = TextPaint().apply {
        typeface = ResourcesCompat.getFont(context, FontIds.initialsFont)
        color = Color.WHITE
        isAntiAlias = true
        // Center alignment makes the x passed to drawText the horizontal middle of the text, which
        // is why textX is width / 2.
        textAlign = Paint.Align.CENTER
    }
    private val textBounds = Rect()

    // Reusable array to avoid allocating during rendering
    private val initialsBuffer = charArrayOf(0.toChar(), 0.toChar())

    /**
     * Derives an opaque foreground color from the given background color resource.
     *
     * @return The derived color with full alpha
     */
    private fun getAccentColor(accentId: Int): Int {
        val color = ResourcesCompat.getColor(context.resources, accentId, null)
        val aCol = Palette.Swatch(color, 1)
        // Setting the top byte forces full alpha whatever titleTextColor returned. For example, 0x00336699
        // becomes 0xFF336699 before it is narrowed back to Int.
        return (aCol.titleTextColor.toLong() or 0xFF000000L).toInt()
    }

    /**
     * Checks if a character is a letter or number.
     *
     * @param char The character to check
     * @return true if the character is alphanumeric (a-z, A-Z, 0-9)
     */
    private fun isAlphanumeric(char: Char): Boolean = char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9'

    /**
     * Renders initials from first and last name onto a bitmap canvas.
     *
     * Rules:
     * - Both names blank, or a non-blank name starting with something other than a-z, A-Z or 0-9:
     *   fallback icon
     * - Both names non-blank: show both initials
     * - Only one name non-blank: show only that initial
     *
     * @param first The first name
     * @param last The last name
     * @param width The width of the output bitmap in pixels
     * @param height The height of the output bitmap in pixels
     * @param textSize The text size in pixels
     * @param backgroundColorRes Resource ID for the background color
     * @return A bitmap containing the rendered initials or fallback icon
     */
    fun renderInitials(
        first: String,
        last: String,
        width: Int,
        height: Int,
        textSize: Float,
        backgroundColorRes: Int,
    ): Bitmap {
        // Set on every call because the paint is shared between calls.
        textPaint.textSize = textSize

        // createBitmap throws if width or height is zero or negative.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)

        // Fill background with a color
        canvas.drawColor(ResourcesCompat.getColor(context.resources, backgroundColorRes, null))

        // Check if we should show initials or fallback icon
        val shouldShowFallback =
            (first.isBlank() && last.isBlank()) ||
                (first.isNotBlank() && !isAlphanumeric(first[0])) ||
                (last.isNotBlank() && !isAlphanumeric(last[0]))

        // One bad name is enough for the icon even if the other name is fine. For example, "Émile"
        // with "Smith", or " Ann" with a leading space, both give the icon.
        if (shouldShowFallback) {
            // No usable initial, use the fallback icon centered on the bitmap.
            val vectorDrawable = ContextCompat.getDrawable(context, DrawableIds.avatarFallback)
            vectorDrawable?.setTint(getAccentColor(backgroundColorRes))
            vectorDrawable?.let { drawable ->
                val left = width / 2 - drawable.intrinsicWidth / 2
                val top = height / 2 - drawable.intrinsicHeight / 2
                // A drawable draws nothing until its bounds are set, so this must come before
                // draw.
                drawable.setBounds(
                    left,
                    top,
                    width / 2 + drawable.intrinsicWidth / 2,
                    height / 2 + drawable.intrinsicHeight / 2,
                )
            }
            vectorDrawable?.draw(canvas)
        } else {
            // At least one name starts with a letter or number, show the available letters
            val accentColor = getAccentColor(backgroundColorRes)
            // The white set at construction is overwritten here and never restored.
            textPaint.color = accentColor

            // Determine which initials to show
            val bothValid = first.isNotBlank() && last.isNotBlank() && isAlphanumeric(first[0]) && isAlphanumeric(last[0])

            // Starts that are not alphanumeric went to the fallback, so bothValid here only means
            // both names are non-blank.
            when {
                bothValid -> {
                    // Both start with alphanumeric characters, show both initials
                    val firstChar = first[0]
                    val lastChar = last[0]

                    // uppercaseChar leaves digits unchanged.
                    initialsBuffer[0] = firstChar.uppercaseChar()
                    initialsBuffer[1] = lastChar.uppercaseChar()
                    textPaint.getTextBounds(initialsBuffer, 0, 2, textBounds)
                    val textX = (width / 2).toFloat()
                    // drawText takes the baseline as y, so adding half the glyph height lowers it
                    // to center the glyphs. For example, height 100 with bounds top -30 and bottom
                    // 0 gives y = 50 + 15 = 65.
                    val textY = (height / 2 + (textBounds.bottom - textBounds.top) / 2).toFloat()
                    canvas.drawText(initialsBuffer, 0, 2, textX, textY, textPaint)
                }

                else -> {
                    // Only one name is given, show its initial
                    val char =
                        if (first.isNotBlank() && isAlphanumeric(first[0])) {
                            first[0]
                        } else {
                            // Reached only when first is blank, so last is non-blank here and
                            // last[0] cannot throw.
                            last[0]
                        }

                    // Only index 0 is written, and a count of 1 keeps any stale second character
                    // from being drawn.
                    initialsBuffer[0] = char.uppercaseChar()
                    textPaint.getTextBounds(initialsBuffer, 0, 1, textBounds)
                    val textX = (width / 2).toFloat()
                    val textY = (height / 2 + (textBounds.bottom - textBounds.top) / 2).toFloat()
                    canvas.drawText(initialsBuffer, 0, 1, textX, textY, textPaint)
                }
            }
        }

        return bitmap
    }
}
