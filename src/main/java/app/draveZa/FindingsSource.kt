package app.draveZa

import app.design.ColorTokens
import app.design.IconType
import app.graphql.R
import java.util.Date

/**
 * The comparable pair that the findings sheet's sample (app.benchmark.ComposableSingletons'
 * dialogLambda) shows: one asset category, eligible on DU's side and not eligible on LPA's, with
 * the statuses that app.mapping's mapper gives them. Nothing here is loaded.
 */
object FindingsSource {
    fun findings(): AUSComparable = AUSComparable(
        duComparable = category(R.string.eligible, IconType.CheckCircle, ColorTokens.errorLight),
        lpaComparable = category(R.string.not_eligible, IconType.ExitCircle, ColorTokens.containerHigh),
    )

    private fun category(code: Int, icon: IconType, color: androidx.compose.ui.graphics.Color) =
        AUSComparableCategory(
            description = "Asset rep and warrant",
            status = AUSComparableCategory.AusComparableCategoryIcon(code, icon, color),
            assetsRequired = 18472.0,
            assetsVerified = 14745.0,
            submissionAt = Date(),
            recommendations = emptyList(),
        )
}
