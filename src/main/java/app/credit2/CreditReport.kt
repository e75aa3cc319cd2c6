/*
 * Holds one credit report's metadata and, for each borrower role, a map from credit bureau to
 * score. fromResponse builds it from a GraphQL credit status result. It picks the first credit
 * detail for the borrower and the first for the co-borrower, and flattens each one's score list
 * into a map. All fields are set once at construction; imageUrl has no getter yet still takes part
 * in equals, hashCode and toString.
 */
package app.credit2

import app.graphql.GetCreditStatusQuery
import loan.model.CreditBorrowerType
import loan.model.CreditType

/**
 * A credit report with the credit scores of the borrower and the co-borrower.
 */
class CreditReport(
    guid: String,
    creditType: CreditType,
    updatedDate: String,
    qualifyingScore: Int?,
    imageUrl: String?,
    borrowerCreditScores: Map<*, *>?,
    coBorrowerCreditScores: Map<*, *>?
) {
    var guid: String = guid
        private set

    var creditType: CreditType = creditType
        private set

    var updatedDate: String = updatedDate
        private set

    var qualifyingScore: Int? = qualifyingScore
        private set

    private var imageUrl: String? = imageUrl

    var borrowerCreditScores: Map<*, *>? = borrowerCreditScores
        private set

    var coBorrowerCreditScores: Map<*, *>? = coBorrowerCreditScores
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditReport) return false
        if (guid != other.guid) return false
        // Credit type is compared by reference identity; the score maps use map equality, so two
        // maps with the same bureau-score pairs match regardless of order.
        if (creditType !== other.creditType) return false
        if (updatedDate != other.updatedDate) return false
        if (qualifyingScore != other.qualifyingScore) return false
        if (imageUrl != other.imageUrl) return false
        if (borrowerCreditScores != other.borrowerCreditScores) return false
        if (coBorrowerCreditScores != other.coBorrowerCreditScores) return false
        return true
    }

    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = result * 31 + creditType.hashCode()
        result = result * 31 + updatedDate.hashCode()
        result = result * 31 + (qualifyingScore?.hashCode() ?: 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (borrowerCreditScores?.hashCode() ?: 0)
        result = result * 31 + (coBorrowerCreditScores?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreditReport(guid=" + guid + ", creditType=" + creditType + ", updatedDate=" + updatedDate +
            ", qualifyingScore=" + qualifyingScore + ", imageUrl=" + imageUrl +
            ", borrowerCreditScores=" + borrowerCreditScores +
            ", coBorrowerCreditScores=" + coBorrowerCreditScores + ")"
    }

    companion object {
        fun fromResponse(it: GetCreditStatusQuery.CreditReport): CreditReport {
            // Only the first detail for each role is used; further details of the same role are
            // ignored, and a role with no detail leaves its score map null.
            val mainDetail = it.creditDetails.firstOrNull { d ->
                d.borrowerType == CreditBorrowerType.BORROWER
            }
            val secondaryDetail = it.creditDetails.firstOrNull { d ->
                d.borrowerType == CreditBorrowerType.CO_BORROWER
            }

            return CreditReport(
                guid = it.guid,
                creditType = it.creditType,
                updatedDate = it.updatedDate,
                qualifyingScore = it.qualifyingScore,
                imageUrl = it.imageUrl,
                borrowerCreditScores = mainDetail?.creditScores?.associate { s -> s.bureau to s.score },
                coBorrowerCreditScores = secondaryDetail?.creditScores?.associate { s -> s.bureau to s.score }
            )
        }
    }
}
