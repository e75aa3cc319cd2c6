/*
 * Defines the loanAppSummary GraphQL query, which looks up one loan_app_task by guid and returns
 * only its section_text and time_text. The query carries just the guid; GuidRefAdapter.toJson
 * writes the variables and LoanAppTaskAdapter parses the reply into Data and LoanAppTask.
 */
package app.graphql.queries

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapters.GuidRefAdapter
import app.graphql.adapters.LoanAppTaskAdapter

class LoanAppSummaryQuery(
        val guid: String
) : G_2<LoanAppSummaryQuery.Data> {
    // Operation document
    override fun c(): String = QueryDocument.document()

    /**
     * Uses lower camel case to match the operation name inside document(), unlike the capitalized
     * names of the other queries here.
     */
    override fun name(): String = "loanAppSummary"

    override fun id(): String = "429e87f152d74b0a9b23c515f9ccdcfde7b07e2d4b8c7d1b7167f4ed3d778fa7"

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        GuidRefAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Response adapter
    override fun b(): b_2<Data> = d_2.d(LoanAppTaskAdapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppSummaryQuery) return false
        if (this.guid != other.guid) return false
        return true
    }

    override fun hashCode(): Int {
        return this.guid.hashCode()
    }

    override fun toString(): String = "LoanAppSummaryQuery(guid=$guid)"

    /**
     * loanAppTask is nullable, and so are both of its strings, so callers have to check each level
     * before showing any text.
     */
    data class Data(
            val loanAppTask: LoanAppTask?
    ) : G_2.a_2 {
        override fun hashCode(): Int {
            return loanAppTask?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.loanAppTask != other.loanAppTask) return false
            return true
        }

        override fun toString(): String {
            return "Data(loan_app_task=$loanAppTask)"
        }
    }

    data class LoanAppTask(
            val sectionText: String?,
            val timeText: String?
    ) {
        override fun hashCode(): Int {
            // A null string adds 0; with sectionText hashing to 1 and timeText null, the result is
            // 31 * 1 + 0 = 31.
            var result = sectionText?.hashCode() ?: 0
            result = 31 * result + (timeText?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoanAppTask) return false
            if (this.sectionText != other.sectionText) return false
            if (this.timeText != other.timeText) return false
            return true
        }

        override fun toString(): String {
            return "Loan_app_task(section_text=$sectionText, time_text=$timeText)"
        }
    }

    companion object QueryDocument {
        /**
         * $guid is a required ID, and the non-null guid property means a value is always available
         * to send.
         */
        fun document(): String = "query loanAppSummary(\$guid: ID!) { loan_app_task(guid: \$guid) { section_text time_text } }"
    }
}
