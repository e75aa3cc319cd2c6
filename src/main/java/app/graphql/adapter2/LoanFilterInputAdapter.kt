package app.graphql.adapter2

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.FilterLoanType

/**
 * Write-only adapter for FilterLoanType: reading always throws, and writing emits only the fields
 * that are D_2.c_2, in alphabetical key order.
 */
object LoanFilterInputAdapter : b_2<FilterLoanType> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): FilterLoanType {
        // Because reading always throws, this adapter must never be used where a FilterLoanType is
        // decoded.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: FilterLoanType,
    ) {
        // A field that is not D_2.c_2 is left out entirely, key included, rather than written as
        // an empty value.
        if (value.active is D_2.c_2) {
            // Keys are snake_case strings separate from the camelCase property names, so renaming
            // a property leaves the written key unchanged.
            writer.n1("active")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.active)
        }
        if (value.branches is D_2.c_2) {
            writer.n1("branches")
            // Plural fields such as branches, regions and loan_type share the d_2.b(d_2.a(d_2.a))
            // chain; flags use d_2.l and single milestones d_2.i.
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.branches)
        }
        if (value.completedMilestone is D_2.c_2) {
            writer.n1("completed_milestone")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.completedMilestone)
        }
        if (value.completedMilestones is D_2.c_2) {
            writer.n1("completed_milestones")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.completedMilestones)
        }
        if (value.currentMilestone is D_2.c_2) {
            writer.n1("current_milestone")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.currentMilestone)
        }
        if (value.display is D_2.c_2) {
            writer.n1("display")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.display)
        }
        if (value.effectiveClosingDate is D_2.c_2) {
            writer.n1("effective_closing_date")
            // effective_closing_date takes the same d_2.b(d_2.a(d_2.a)) chain as the plural
            // fields, not the d_2.i used for milestones.
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.effectiveClosingDate)
        }
        if (value.hasAppraisals is D_2.c_2) {
            writer.n1("has_appraisals")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.hasAppraisals)
        }
        if (value.hasCompletedAppraisals is D_2.c_2) {
            writer.n1("has_completed_appraisals")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.hasCompletedAppraisals)
        }
        if (value.hasCreditReports is D_2.c_2) {
            writer.n1("has_credit_reports")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.hasCreditReports)
        }
        if (value.hasLoanDocs is D_2.c_2) {
            writer.n1("has_loan_docs")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.hasLoanDocs)
        }
        if (value.hasPreApprovalLetterSent is D_2.c_2) {
            writer.n1("has_pre_approval_letter_sent")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.hasPreApprovalLetterSent)
        }
        if (value.hasPrequalLetterSent is D_2.c_2) {
            writer.n1("has_prequal_letter_sent")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.hasPrequalLetterSent)
        }
        if (value.hasVoaReportsToApprove is D_2.c_2) {
            writer.n1("has_voa_reports_to_approve")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.hasVoaReportsToApprove)
        }
        if (value.isConnected is D_2.c_2) {
            writer.n1("is_connected")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.isConnected)
        }
        if (value.loanFolders is D_2.c_2) {
            writer.n1("loan_folders")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.loanFolders)
        }
        if (value.loanPropertyState is D_2.c_2) {
            writer.n1("loan_property_state")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.loanPropertyState)
        }
        if (value.loanPurpose is D_2.c_2) {
            writer.n1("loan_purpose")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.loanPurpose)
        }
        if (value.loanType is D_2.c_2) {
            writer.n1("loan_type")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.loanType)
        }
        if (value.rateLocked is D_2.c_2) {
            writer.n1("rate_locked")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.rateLocked)
        }
        if (value.regions is D_2.c_2) {
            writer.n1("regions")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.regions)
        }
        if (value.servicerGuids is D_2.c_2) {
            writer.n1("servicer_guids")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.servicerGuids)
        }
        if (value.servicerProfileIds is D_2.c_2) {
            writer.n1("servicer_profile_ids")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.servicerProfileIds)
        }
    }

}
