package colors

import androidx.core.graphics.ColorUtils

/**
 * A colour int with an alpha given as a fraction (0 transparent, 1 opaque); [toArgb] gives the
 * colour with that alpha (LoanListViewPagerAdapter.resolveColor).
 */
class ColorValue(private val color: Int, private val alpha: Number) {
    fun toArgb(): Int = ColorUtils.setAlphaComponent(color, (alpha.toFloat().coerceIn(0f, 1f) * 255).toInt())
}
