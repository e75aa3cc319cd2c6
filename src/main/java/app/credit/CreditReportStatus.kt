/*
 * Holds the state of a report request as parsed from JSON: a status string, an optional error and
 * a progress percentage. Parsing fills only status and error, so progress starts at 0 and, being a
 * var, can be changed afterwards.
 */
package app.credit

import app.network2.JsonBodyUtils
import app.util.getStringOrNull
import app.util.getStringOrEmpty
import org.json.JSONObject

class CreditReportStatus(
        private val status:String = REPORT_STATUS_WAITING,
        val error: String? = null,
        var progress: Int = 0
) {

    /**
     * Computed once at construction: any status other than "waiting" counts as active, so
     * "success", an error status or "" all give true, while only "success" sets isSucceeded.
     */
    val isActive = status != REPORT_STATUS_WAITING
    val isSucceeded = status == REPORT_STATUS_SUCCESS
    /**
     * A getter, so it follows later changes to progress; progress 42 gives "42%".
     */
    val progressText get() = "${progress}%"

    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is CreditReportStatus) return false

        if (status != other.status) return false
        if (error != other.error) return false
        if (progress != other.progress) return false

        return true
    }

    override fun hashCode():Int {
        var result = status.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        // Because progress is mutable and takes part here, the hash of an instance follows its
        // current progress value.
        result = 31 * result + progress
        return result
    }

    override fun toString():String =
            "CreditReportStatus(status=$status, error=$error, progress=$progress)"

    companion object {

        const val REPORT_STATUS_WAITING = "waiting"
        const val REPORT_STATUS_SUCCESS = "success"

        private fun fromJson(it:JSONObject) = CreditReportStatus(
                getStringOrEmpty(it, "status"),
                getStringOrNull(it, "error")
        )

        private val parser: (JSONObject) -> CreditReportStatus = { fromJson(it) }

        val adapter = JsonBodyUtils.jsonResponseConverter(parser)

    }
}
