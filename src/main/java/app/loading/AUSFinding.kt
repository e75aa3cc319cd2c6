/*
 * Holds one provider finding as an immutable record of amounts, ratios, status, submission time,
 * recommendations and documents, with its risk category modeled by the nested LoanType hierarchy.
 * Each LoanType subclass fixes a drawable label, two colors and a rate resource id, so which
 * subclass is built decides all of that styling. Most numeric fields default to 0.0 yet are
 * nullable, so readers must handle both null and zero.
 */
package app.loading

import app.draveZa.AusProvider
import app.R.drawable as DrawableIds
import app.graphql.ResourceIds2
import androidx.compose.ui.graphics.Color
import java.util.Date
import app.design.errorDark
import app.design.neutralLight
import app.design.onSurfaceLight
import app.design.warningLight

// A single provider finding (risk, amounts, documents).
data class AUSFinding(
    val guid: String = "",
    val provider: AusProvider,
    val riskAssessment: LoanType,
    val loanType: Int = 0,
    val purchasePrice: Double? = 0.0,
    val loanAmount: Double? = 0.0,
    val loanToValueRatio: Double? = 0.0,
    val combinedLoanToValueRatio: Double? = 0.0,
    val highTotalLoanToValue: Double? = 0.0,
    val paymentInterestTaxInsurance: Double? = 0.0,
    val liabilities: Double? = 0.0,
    val frontendDebtToIncomeRatio: Double? = 0.0,
    val backendDebtToIncomeRatio: Double? = 0.0,
    val assetsRequired: Double? = 0.0,
    val assetsVerified: Double? = 0.0,
    val propertyWaiver: Boolean? = false,
    val status: LoadState? = null,
    val submissionAt: Date? = null,
    val recommendations: List<String> = emptyList(),
    val documents: List<LoanDocument>? = emptyList(),
) {
    /**
     * The constructor code is the only per-instance value. Subclasses differ only in their
     * constant resource ids and colors.
     */
    sealed class LoanType(
        val code: Int,
    ) {
        abstract val label: Int
        abstract val startMillis: Color
        abstract val endMillis: Color
        abstract val rateCode: Int

        /**
         * term mirrors code, so ShortTerm(3).term is 3. Nothing ties a subclass to any particular
         * code range.
         */
        val term: Int = code

        class ShortTerm(code: Int) : LoanType(code = code) {
            override val label: Int = DrawableIds.shortTermLabel
            override val startMillis: Color = warningLight
            override val endMillis: Color = neutralLight
            override val rateCode: Int = ResourceIds2.shortTermRate
        }

        class MediumTerm(code: Int) : LoanType(code = code) {
            override val label: Int = DrawableIds.mediumTermLabel
            override val startMillis: Color = warningLight
            override val endMillis: Color = neutralLight
            override val rateCode: Int = ResourceIds2.mediumTermRate
        }

        /**
         * LongTerm is the only variant whose colors differ from the warningLight and neutralLight
         * pair shared by ShortTerm and MediumTerm.
         */
        class LongTerm(code: Int) : LoanType(code = code) {
            override val label: Int = DrawableIds.longTermLabel
            override val startMillis: Color = onSurfaceLight
            override val endMillis: Color = errorDark
            override val rateCode: Int = ResourceIds2.longTermRate
        }
    }
}
