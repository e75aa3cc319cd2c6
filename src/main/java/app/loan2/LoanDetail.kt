/*
 * Models one section of a loan detail screen and builds it from either a JSON object or a
 * LoanDetailFragment. Both factories resolve the type text through SectionType.fromKey, so an
 * unknown type becomes null instead of failing. toMap writes the section back out under the
 * snake_case keys that jsonFactory reads. Each nested value and loan is converted by its own
 * type's factory or toMap.
 */
package app.loan2

import app.loan.graphql.LoanDetailFragment
import app.util.findMappedList
import app.util.getObject
import app.util.getStringOrEmpty
import app.util.getStringOrNull
import org.json.JSONObject

data class LoanDetail(
    val sectionType: SectionType?,
    val sectionLabel: String?,
    val sectionValue: List<LoanDetailKeyValue>?,
    val sectionLoan: LoanDetailSectionLoan?,
) {
    /**
     * Null fields stay in the map as null values, so all four keys are always present.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "section_type" to sectionType?.key,
        "section_label" to sectionLabel,
        "section_value" to sectionValue?.map { it.toMap() },
        "section_loan" to sectionLoan?.toMap(),
    )

    enum class SectionType(val key: String) {
        LOAN_TASKS("loan_tasks"),
        LOAN_PROGRESS("loan_progress"),
        REQUEST_INFO("request_info"),
        FORM_REQUEST("form_request"),
        KEY_VALUE("key_value"),
        HTML("html"),
        DIVIDER("divider"),
        GRANT_OR_REVOKE_ACCESS("grant_or_revoke_access"),
        HEADER("header"),
        ;

        companion object {
            /**
             * Linear, case-sensitive scan, for example "html" gives HTML but "HTML" gives null.
             */
            fun fromKey(key: String): SectionType? = values().find { it.key == key }
        }
    }

    companion object {
        val jsonFactory: Function1<JSONObject, LoanDetail> = { it.run {
            LoanDetail(
                sectionType = SectionType.fromKey(getStringOrEmpty("section_type")),
                sectionLabel = getStringOrNull("section_label"),
                sectionValue = findMappedList(this, "section_value", LoanDetailKeyValue.FROM_JSON),
                sectionLoan = LoanDetailSectionLoan.jsonFactory(getObject("section_loan")),
            )
        } }

        val remoteFactory: Function1<LoanDetailFragment, LoanDetail> = { it.run {
            LoanDetail(
                sectionType = SectionType.fromKey(sectionType ?: ""),
                sectionLabel = sectionLabel,
                sectionValue = sectionValue?.filterNotNull()?.map { LoanDetailKeyValue.FROM_PARTNER(it.loanDetailSectionFragment) },
                sectionLoan = sectionLoan?.let { LoanDetailSectionLoan.responseFactory(it.loanDetailLoanSectionFragment) }
            )
        } }
    }
}
