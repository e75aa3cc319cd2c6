/*
 * Carries a message, a loan application id and a phase for a return request. The companion's
 * serializer turns it into a map through mapRequestConverter, and equality and hashing cover all
 * three fields.
 */
package app.loan2

import app.network2.mapRequestConverter

class LoanAppReturnRequest(
    val message: String,
    val loanAppId: String,
    val phase: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppReturnRequest) return false

        if (message != other.message) return false
        if (loanAppId != other.loanAppId) return false
        if (phase != other.phase) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + loanAppId.hashCode()
        result = 31 * result + phase.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoanAppReturnRequest(message=$message, loanAppId=$loanAppId, phase=$phase)"
    }

    companion object {
        /**
         * loanAppId is sent under "loan_app_id", while the other two keys keep their property
         * names. Renaming a key changes what is sent.
         */
        private fun toMap(it: LoanAppReturnRequest) = mapOf(
            "message" to it.message,
            "loan_app_id" to it.loanAppId,
            "phase" to it.phase,
        )

        val serializer = mapRequestConverter(::toMap)
    }
}
