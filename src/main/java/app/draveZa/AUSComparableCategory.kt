package app.draveZa

import app.design.IconType
import java.util.Date
import androidx.compose.ui.graphics.Color

data class AUSComparableCategory(
    val description: String,
    val status: AusComparableCategoryIcon,
    val assetsRequired: Double,
    val assetsVerified: Double,
    val submissionAt: Date?,
    val recommendations: List<String>?,
) {
    /**
     * A plain class, not a data class, so instances compare by identity rather than by code, icon
     * and colour (duration).
     */
    class AusComparableCategoryIcon(
        val code: Int,
        val icon: IconType,
        val duration: Color
    )
}
