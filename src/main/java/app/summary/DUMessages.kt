/*
 * Turns the four message sections of an AusFindings.Messages object into resource-keyed, flattened
 * lists of report items. The companion factory converts each raw message through
 * ReportItem2.fromMessage. toLocalizedMessages pairs each present section's key with its flattened
 * items, and resourceKeys gives the same keys by position.
 */
package app.summary

import app.api2.ValueHolder
import graphql.AusFindingsType as AusFindings

data class DUMessages(
    private val risksAndEligibility: List<ReportItem2>?,
    private val loanStrengthsWeakness: List<ReportItem2>?,
    private val verificationAndApprovalCondition: List<ReportItem2>?,
    private val observations: List<ReportItem2>?
) {
    /**
     * Always returns four slots in a fixed order; a null section yields a null slot rather than
     * being dropped, which keeps positions aligned with resourceKeys.
     */
    fun toLocalizedMessages(): List<Pair<String, List<ReportItem>>?> {
        return listOf(
            risksAndEligibility?.let { "res:du.risk_eligibility" to flattenMessages(it) },
            loanStrengthsWeakness?.let { "res:du.loan_strengths_weaknesses" to flattenMessages(it) },
            verificationAndApprovalCondition?.let { "res:du.verification_approval_conditions" to flattenMessages(it) },
            observations?.let { "res:du.observations" to flattenMessages(it) }
        )
    }

    /** The present sections' pairs, in toLocalizedMessages' order (Finding.DuFinding.fieldMap). */
    val localizedMessages: List<Pair<String, List<ReportItem>>>
        get() = toLocalizedMessages().filterNotNull()

    fun resourceKeys(): List<String?> {
        return listOf(
            if (risksAndEligibility != null) "res:du.risk_eligibility" else null,
            if (loanStrengthsWeakness != null) "res:du.loan_strengths_weaknesses" else null,
            if (verificationAndApprovalCondition != null) "res:du.verification_approval_conditions" else null,
            if (observations != null) "res:du.observations" else null
        )
    }

    /**
     * Flattens one level only: each parent is followed by its own items, e.g. parents A (items a1,
     * a2) and B (no items) give A, a1, a2, B.
     */
    private fun flattenMessages(list: List<ReportItem2>): List<ReportItem> {
        val all = mutableListOf<ReportItem>()

        for (parent in list) {
            all.add(parent)

            parent.items?.let {
                all.addAll(it)
            }
        }

        return all
    }

    companion object {
        val factory: (messages: AusFindings.Messages?) -> DUMessages = { createFrom(it) }

        private fun createFrom(h: AusFindings.Messages?): DUMessages {
            // One holder starting at 1 is shared by every fromMessage call across all four
            // sections, run left to right, so whatever it tracks carries from one section into the
            // next; a null h gives four null sections.
            val v = ValueHolder(1)

            return DUMessages(
                h?.risks_and_eligibility?.map { ReportItem2.fromMessage(it.ausFindingMessageType, v) },
                h?.loan_strengths_weaknesses?.map { ReportItem2.fromMessage(it.ausFindingMessageType, v) },
                h?.verification_and_approval_conditions?.map { ReportItem2.fromMessage(it.ausFindingMessageType, v) },
                h?.observations?.map { ReportItem2.fromMessage(it.ausFindingMessageType, v) }
            )
        }
    }
}
