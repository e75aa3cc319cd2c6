/*
 * Tracks where a loan application stands: its key, progress flags and how many of its phases are
 * done. The companion parser builds an instance from JSON, turning the raw id string into a
 * loan-app key. toSerializedMap writes the same fields back under the same keys, so a parsed
 * status can be sent again. The private flags are read only by the serialized map, equality and
 * toString.
 */
package app.loan2

import app.loans3.LoanType
import app.network2.JsonBodyUtils
import app.util.getBoolean
import app.util.getInt
import app.util.getString2
import org.json.JSONObject

class LoanAppStatus(
    val loanAppId: LoanKey? = null,
    private val inProgress: Boolean = false,
    val hasLoan: Boolean = false,
    val allowChanges: Boolean = false,
    private val rejected: Boolean = false,
    private val useEmbedded: Boolean = false,
    private val phasesComplete: Int = 0,
    private val totalPhases: Int = 1,
    val submitted: Boolean = false
) {
    fun toSerializedMap(): Map<String, Any?> {
        return mapOf<String, Any?>(
            "loan_app_id" to loanAppId?.guid,
            "started" to inProgress,
            "has_loan" to hasLoan,
            "use_embedded" to useEmbedded,
            "allow_changes" to allowChanges,
            "rejected" to rejected,
            "phases_complete" to phasesComplete,
            "total_phases" to totalPhases,
            "submitted" to submitted
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppStatus) return false

        if (loanAppId != other.loanAppId) return false
        if (inProgress != other.inProgress) return false
        if (hasLoan != other.hasLoan) return false
        if (allowChanges != other.allowChanges) return false
        if (rejected != other.rejected) return false
        if (useEmbedded != other.useEmbedded) return false
        if (phasesComplete != other.phasesComplete) return false
        if (totalPhases != other.totalPhases) return false
        if (submitted != other.submitted) return false

        return true
    }

    override fun hashCode(): Int {
        // loanAppId may be null, and Kotlin's nullable hashCode gives 0 for it.
        var result = loanAppId.hashCode()
        result = 31 * result + inProgress.hashCode()
        result = 31 * result + hasLoan.hashCode()
        result = 31 * result + allowChanges.hashCode()
        result = 31 * result + rejected.hashCode()
        result = 31 * result + useEmbedded.hashCode()
        result = 31 * result + phasesComplete.hashCode()
        result = 31 * result + totalPhases.hashCode()
        result = 31 * result + submitted.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoanAppStatus(loanAppID=$loanAppId, inProgress=$inProgress, hasLoan=$hasLoan, allowChanges=$allowChanges, rejected=$rejected, useEmbedded=$useEmbedded, phasesComplete=$phasesComplete, totalPhases=$totalPhases, submitted=$submitted)"
    }

    companion object {
        private val parser: (JSONObject) -> LoanAppStatus = {
            LoanAppStatus(
                createLoanAppId(it.getString2("loan_app_id")),
                it.getBoolean("started", false),
                it.getBoolean("has_loan", false),
                it.getBoolean("allow_changes", false),
                it.getBoolean("rejected", false),
                it.getBoolean("use_embedded", false),
                it.getInt("phases_complete", 0),
                it.getInt("total_phases", 1),
                it.getBoolean("submitted", false)
            )
        }
        val serializer = JsonBodyUtils.jsonResponseConverter(parser)
        private val mapSerializer = JsonBodyUtils.mapRequestConverter(LoanAppStatus::toSerializedMap)

        fun createLoanAppId(loanAppId: String?): LoanKey? {
            // A missing id yields no key instead of a key wrapping null.
            loanAppId ?: return null
            return LoanKey(LoanType.LOAN_APP, loanAppId)
        }
    }
}
