/*
 * Holds preview composables for the AUS results screen. One lambda shows only the screen title
 * string. The other builds two findings and two side-by-side category pairs, then passes them to
 * AusResultsScreenContent with callbacks that do nothing. The findings share their id and every
 * numeric value, so the only visible differences between them are the provider (DU against LPA)
 * and the loan type (LongTerm against ShortTerm).
 */
package app.benchmark

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.draveZa.AUSComparableCategory as AusComparableCategory
import app.draveZa.AUSComparable as AusComparablePair
import app.draveZa.AusProvider
import app.graphql.ResourceIds
import app.loan.graphql.AusFinding
import app.loading.LoadState
import app.util.parseDate
import app.design.IconType
import app.design.ThemeAccessors
import java.util.Date

/**
 * The previews are stored as vals holding composable lambdas, not as functions, so reading one
 * renders nothing. A caller has to invoke it from inside a composition.
 */
object AusPreviews {

    /**
     * stringResource resolves the title through the composition's resources, so this lambda only
     * works when it is invoked in a composition.
     */
    val previewContent: @Composable () -> Unit = {

        Text(
            text = stringResource(ResourceIds.screen_title)
        )

    }

    /**
     * Each pair sets one category name against itself with a different status icon: pair 1 is
     * passed against failed and pair 2 is passed against neutral. Totals, maximumErrors and the
     * empty item lists match within each pair, so only the icon, its label and its colour differ.
     * isDue = Date() takes the current time each time the lambda runs, so the value changes on
     * every recomposition. Because every callback is empty, tapping back, run, view, edit or grade
     * info in the preview does nothing.
     */
    val previewContentAlt: @Composable () -> Unit = {

        val finding = AusFinding(
            id = "03dc04ec-30ba-4609-9167-15b4e4d83947",
            provider = AusProvider.DU,
            type = AusFinding.LoanType.LongTerm(ResourceIds.loan_type_label),
            lider = ResourceIds.lender_label,
            loanAmount = 410_000.0,
            propertyPrice = 350_000.0,
            ltv = 57.35,
            lvr = 57.35,
            loanPercentIncome = 20.52,
            loanIncome = 2_245.0,
            monthlyIncome = 3_000.0,
            percentAssetsLiquid = 20.52,
            percentLoanBalance = 51.32,
            balanceTotal = 18_472.0,
            liquidAssets = 12_745.0,
            hasData = true,
            state = LoadState.FINISHED,
            updated = parseDate("2022-04-07T11:39:16-06:00")
        )


        val findingAlt = AusFinding(
            id = "03dc04ec-30ba-4609-9167-15b4e4d83947",
            provider = AusProvider.LPA,
            type = AusFinding.LoanType.ShortTerm(ResourceIds.loan_type_label),
            lider = ResourceIds.lender_label,
            loanAmount = 410_000.0,
            propertyPrice = 350_000.0,
            ltv = 57.35,
            lvr = 57.35,
            loanPercentIncome = 20.52,
            loanIncome = 2_245.0,
            monthlyIncome = 3_000.0,
            percentAssetsLiquid = 20.52,
            percentLoanBalance = 51.32,
            balanceTotal = 18_472.0,
            liquidAssets = 12_745.0,
            hasData = true,
            state = LoadState.FINISHED,
            updated = parseDate("2022-04-07T11:39:16-06:00")
        )

        val comparables = listOf(
            //1
            AusComparablePair(
                AusComparableCategory(
                    name = "Asset rep and warrant",
                    icon = AusComparableCategory.AusComparableCategoryIcon(
                        ResourceIds.status_passed, IconType.CheckCircle, ThemeAccessors.colors.success
                    ),
                    total = 14745.0,
                    maximumErrors = 18472.0,
                    isDue = Date(),
                    items = emptyList()
                ),
                AusComparableCategory(
                    name = "Asset rep and warrant",
                    icon = AusComparableCategory.AusComparableCategoryIcon(
                        ResourceIds.status_failed, IconType.ExitCircle, ThemeAccessors.colors.error
                    ),
                    total = 14745.0,
                    maximumErrors = 18472.0,
                    isDue = Date(),
                    items = emptyList()
                )
            ),
            //2
            AusComparablePair(
                AusComparableCategory(
                    name = "Credit assessment",
                    icon = AusComparableCategory.AusComparableCategoryIcon(
                        ResourceIds.status_passed, IconType.CheckCircle, ThemeAccessors.colors.success
                    ),
                    total = 14745.0,
                    maximumErrors = 18472.0,
                    isDue = Date(),
                    items = emptyList()
                ),
                AusComparableCategory(
                    name = "Credit assessment",
                    icon = AusComparableCategory.AusComparableCategoryIcon(
                        ResourceIds.status_neutral, IconType.MinusCircle, ThemeAccessors.colors.warning
                    ),
                    total = 14745.0,
                    maximumErrors = 18472.0,
                    isDue = Date(),
                    items = emptyList()
                )
            )
        )

           AusResultsScreenContent(
        finding = finding,
        findingAlt = findingAlt,
        comparables = comparables,
        goBackClicked = { },
        startOptimusClicked = {_, _ ->},
        viewFindingClicked = { },
        editLoanClicked = {},
        onGradeInfoClicked = { })

    }
}
