/*
 * Groups three lists read from one JSON response body: local loan entities, remote loans and a
 * private summary list. The companion parser maps each JSON array key to its element reader, and
 * serializer wraps that parser so network code can turn a response into an AllLoans.
 */
package app.loan2

import app.loan2.Loan.LoanEntity
import app.loan2.Loan.RemoteLoan
import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

class AllLoans(
    val loans: List<LoanEntity> = emptyList(),
    val remoteLoans: List<RemoteLoan> = emptyList(),
    private val loansSummary: List<LoanDetail> = emptyList()
) {
    /**
     * Equality compares all three lists, including the private summary, so two instances with the
     * same public lists but different summaries are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllLoans) return false

        if (loans != other.loans) return false
        if (remoteLoans != other.remoteLoans) return false
        if (loansSummary != other.loansSummary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loans.hashCode()
        result = 31 * result + remoteLoans.hashCode()
        result = 31 * result + loansSummary.hashCode()
        return result
    }

    override fun toString(): String {
        return "AllLoans(loans=$loans, remoteLoans=$remoteLoans, loansSummary=$loansSummary)"
    }

    companion object {
        private val parser: (JSONObject) -> AllLoans = {
            AllLoans(
                it.getMappedList("loans", LoanEntity.readLoan),
                it.getMappedList("remote_loans", RemoteLoan.readRemoteLoan),
                it.getMappedList("loans_summary", LoanDetail.jsonFactory),
            )
        }
        val serializer = JsonBodyUtils.jsonResponseConverter(parser)
    }
}
