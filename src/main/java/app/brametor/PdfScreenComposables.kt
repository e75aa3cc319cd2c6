/*
 * Supplies the screen's title composable and a sample rendering of the bottom-sheet screen, built
 * from two hard-coded findings. The sample calls showPdfBottomSheet with callbacks that do
 * nothing, so it shows the layout without any navigation taking place.
 */
package app.brametor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.draveZa.AusProvider
import app.loading.AUSFinding as AusFinding
import app.loading.LoadState
import app.util.parseDate

/**
 * Holds the composables as lambda values rather than functions, so they can be passed straight
 * into slots such as the toolbar's title parameter.
 */
object PdfScreenComposables {
    /**
     * Used as the title of showPdfBottomSheet's toolbar; the text is read from a string resource,
     * so it follows the app's current locale.
     */
    val preview = @Composable {
        Text(text = stringResource(R.string.aus_findings_title))
    }
    /**
     * Both findings are created inside the composable lambda, so they are built again on every
     * recomposition rather than remembered.
     */
    val sampleContent = @Composable {
            // Every field is a fixed literal or resource, so the sample renders the same content
            // each time without loading anything.
            val fAus = AusFinding(
                    guid = "03dc04ec-30ba-4609-9167-15b4e4d83947",
                    provider = AusProvider.DU,
                    riskAssessment = AusFinding.LoanType.LongTerm(R.string.sample_risk_assessment),
                    loanType = R.string.sample_loan_type,
                    purchasePrice = 410000.00,
                    loanAmount = 350000.00,
                    loanToValueRatio = 57.35,
                    combinedLoanToValueRatio = 57.35,
                    highTotalLoanToValue = 20.52,
                    paymentInterestTaxInsurance = 2245.00,
                    liabilities = 3000.00,
                    frontendDebtToIncomeRatio = 20.52,
                    backendDebtToIncomeRatio = 51.32,
                    assetsRequired = 18472.00,
                    assetsVerified = 12745.00,
                    propertyWaiver = true,
                    status = LoadState.FINISHED,
                    submissionAt = parseDate("2022-04-07T11:39:16-06:00")
                )
            // Matches the first finding except for provider (LPA instead of DU) and risk term
            // (ShortTerm instead of LongTerm), so any on-screen difference comes from those two
            // fields.
            val sAus = AusFinding(
                    guid = "03dc04ec-30ba-4609-9167-15b4e4d83947",
                    provider = AusProvider.LPA,
                    riskAssessment = AusFinding.LoanType.ShortTerm(R.string.sample_risk_assessment),
                    loanType = R.string.sample_loan_type,
                    purchasePrice = 410000.00,
                    loanAmount = 350000.00,
                    loanToValueRatio = 57.35,
                    combinedLoanToValueRatio = 57.35,
                    highTotalLoanToValue = 20.52,
                    paymentInterestTaxInsurance = 2245.00,
                    liabilities = 3000.00,
                    frontendDebtToIncomeRatio = 20.52,
                    backendDebtToIncomeRatio = 51.32,
                    assetsRequired = 18472.00,
                    assetsVerified = 12745.00,
                    propertyWaiver = true,
                    status = LoadState.FINISHED,
                    submissionAt = parseDate("2022-04-07T11:39:16-06:00")
                )
            // The empty callbacks mean tapping a document in the sheet, or the back icon, has no
            // effect in this sample.
            showPdfBottomSheet(
                firstFinding = fAus,
                secondFinding = sAus,
                navigateToPdf = { _, _ -> },
                backClicked = {})
        }
}
