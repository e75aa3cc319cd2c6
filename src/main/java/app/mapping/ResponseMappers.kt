/*
 * Maps AUS GraphQL results into display models: category summaries, full or lite findings, their
 * documents and request status. The mappers replace server enums with string resource ids, icons
 * and colors, and replace missing numbers with 0.0. toDetail and toDetailFromSummary share the
 * provider, risk-assessment and loan-type helpers, so both views label a finding the same way.
 */
package app.mapping

import app.draveZa.AUSComparableCategory as AusComparableCategory
import app.draveZa.AusProvider
import app.design.ColorTokens
import app.design.IconType
import app.graphql.R
import app.loading.AUSFinding as AusFinding
import app.loading.LoadState
import app.loading.LoanDocument
import app.loan.graphql.AusComparableCategoryFragment
import app.loan.graphql.AusDocument
import app.loan.graphql.AusFindingLite
import app.loan.graphql.AusFinding as LoanFinding
import loan.model.AusRequestStatus
import loan.model.LoanTypeEnum
import loan.model.ProviderType
import loan.model.RecommendationWeightStatus
import loan.model.RiskAssessment
import java.util.Date

object ResponseMappers {

    // LoanFinding labels
    private fun loanTypeLabel(loanType: LoanTypeEnum?): Int {
        // CONVENTIONAL, FHA and VA get their own labels; null or any other value falls back to
        // unknown_loan_type.
        return when (loanType) {
            LoanTypeEnum.CONVENTIONAL -> R.string.conventional
            LoanTypeEnum.FHA -> R.string.fha
            LoanTypeEnum.VA -> R.string.va
            else -> R.string.unknown_loan_type
        }
    }

    fun toSummary(
        category: AusComparableCategoryFragment?,
        date: Date?
    ): AusComparableCategory? {
        // A null fragment yields a null summary.
        val result = category ?: return null

        // The when covers every status in one of five groups, each giving a label, an icon and a
        // color. Null and UNKNOWN__ join the unknown group. Example: accept_and_refer gives review
        // with QuestionCircle and infoLight.
        val (status, icon, iconColor) = when (result.status) {
            RecommendationWeightStatus.accept,
            RecommendationWeightStatus.complete,
            RecommendationWeightStatus.eligible -> Triple(R.string.eligible, IconType.CheckCircle, ColorTokens.errorLight)

            RecommendationWeightStatus.not_eligible,
            RecommendationWeightStatus.ineligible -> Triple(R.string.not_eligible, IconType.ExitCircle, ColorTokens.containerHigh)

            RecommendationWeightStatus.accept_and_caution_and_refer,
            RecommendationWeightStatus.caution -> Triple(R.string.caution, IconType.ExitCircle, ColorTokens.containerHigh)

            RecommendationWeightStatus.accept_and_caution,
            RecommendationWeightStatus.accept_and_refer -> Triple(R.string.review, IconType.QuestionCircle, ColorTokens.infoLight)

            RecommendationWeightStatus.unavailable,
            RecommendationWeightStatus.invalid,
            RecommendationWeightStatus.unassigned,
            null,
            RecommendationWeightStatus.UNKNOWN__ -> Triple(R.string.unknown, IconType.MinusCircle, ColorTokens.outlineLight)
        }

        // Missing asset figures become 0.0, but recommendations stay null when absent, unlike
        // toDetail, which substitutes an empty list.
        return AusComparableCategory(
            description = result.description ?: "",
            status = AusComparableCategory.AusComparableCategoryIcon(status, icon, iconColor),
            assetsRequired = result.comparableAttributes?.assetsRequired ?: 0.0,
            assetsVerified = result.comparableAttributes?.assetsVerified ?: 0.0,
            submissionAt = date,
            recommendations = result.recommendations?.map { it.ausRecommendation.message }
        )
    }

    private fun toOwnerType(provider: ProviderType): AusProvider {
        // An unrecognized provider maps to UNKNOWN rather than failing.
        return when (provider) {
            ProviderType.DU -> AusProvider.DU
            ProviderType.LPA -> AusProvider.LPA
            ProviderType.UNKNOWN__ -> AusProvider.UNKNOWN
        }
    }

    /**
     * Approved findings pick their label by provider: LPA gets draveZaActive, any other
     * provider draveZaActiveLoans. A null or unmatched assessment shows as medium term with
     * the unknown label.
     */
    private fun toStatusRow(riskAssessment: RiskAssessment?, provider: ProviderType) = when (riskAssessment) {
        RiskAssessment.APPROVED -> AusFinding.LoanType.LongTerm(if (provider == ProviderType.LPA) R.string.draveZaActive else R.string.draveZaActiveLoans)
        // Caution and rejection both show medium term with createNewOption, while refer shows
        // short term with draveZaActive2.
        RiskAssessment.CAUTION,
        RiskAssessment.REJECTED -> AusFinding.LoanType.MediumTerm(R.string.createNewOption)
        RiskAssessment.REFER -> AusFinding.LoanType.ShortTerm(R.string.draveZaActive2)
        else -> AusFinding.LoanType.MediumTerm(R.string.draveZaUnknown)
    }

    /**
     * Numeric gaps become 0.0 and propertyWaiver becomes false. Documents stay null when absent,
     * while recommendations default to an empty list.
     */
    fun toDetail(finding: LoanFinding) = AusFinding(
        guid = finding.guid,
        provider = toOwnerType(finding.provider),
        riskAssessment = toStatusRow(finding.riskAssessment, finding.provider),
        loanType = loanTypeLabel(finding.loanType),
        purchasePrice = finding.purchasePrice ?: 0.0,
        loanAmount = finding.loanAmount ?: 0.0,
        loanToValueRatio = finding.loanToValueRatio ?: 0.0,
        combinedLoanToValueRatio = finding.combinedLoanToValueRatio ?: 0.0,
        highTotalLoanToValue = finding.highTotalLoanToValueRatio ?: 0.0,
        paymentInterestTaxInsurance = finding.paymentInterestTaxInsurance  ?: 0.0,
        liabilities = finding.liabilities ?: 0.0,
        frontendDebtToIncomeRatio = finding.frontendDebtToIncomeRatio ?: 0.0,
        backendDebtToIncomeRatio = finding.backendDebtToIncomeRatio ?: 0.0,
        assetsRequired = finding.assetsRequired ?: 0.0,
        assetsVerified = finding.assetsVerified ?: 0.0,
        propertyWaiver = finding.propertyWaiver ?: false,
        status = toStatus(finding.status),
        submissionAt = finding.submissionAt,
        recommendations = finding.recommendations?.map { it.ausRecommendation.message } ?: listOf(),
        documents = finding.documents?.map { toParty(it.ausDocument) }
    )

    /**
     * Passes only the fields the lite fragment supplies, so every other AusFinding property takes
     * its constructor default.
     */
    fun toDetailFromSummary(finding: AusFindingLite): AusFinding
        = AusFinding(
            guid =  finding.guid,
            provider = toOwnerType(finding.provider),
            riskAssessment = toStatusRow(finding.riskAssessment, finding.provider),
            loanType = loanTypeLabel(finding.loanType),
            submissionAt = finding.submissionAt
        )

    /**
     * Copies the file URL, guid and name across without defaults.
     */
    fun toParty(document: AusDocument) = LoanDocument(
        contentUrl = document.fileUrl,
        guid = document.guid,
        documentName = document.name
    )

    /**
     * COMPLETE is shown as FINISHED; any unlisted value, including an unknown one, is treated as
     * ERROR.
     */
    fun toStatus(status: AusRequestStatus): LoadState = when (status) {
        AusRequestStatus.NOT_RUN -> LoadState.NOT_RUN
        AusRequestStatus.RUNNING -> LoadState.RUNNING
        AusRequestStatus.COMPLETE -> LoadState.FINISHED
        AusRequestStatus.ERROR -> LoadState.ERROR
        else -> LoadState.ERROR
    }
}
