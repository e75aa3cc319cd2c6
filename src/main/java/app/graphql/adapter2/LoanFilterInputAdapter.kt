/*
 * Serializes FilterLoanType for requests, while b throws IllegalStateException on every call, so
 * this object never reads the type. a walks the 23 fields in a fixed order. For each field whose
 * value is a D_2.c_2, it calls writer.n1 with the field name and then passes the value to an
 * adapter built by d_2.e. Any other field writes nothing at all. Only three adapter shapes occur:
 * d_2.e(d_2.l), d_2.e(d_2.i) and d_2.e(d_2.b(d_2.a(d_2.a))).
 */
package app.graphql.adapter2

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.FilterLoanType

object LoanFilterInputAdapter : b_2<FilterLoanType> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): FilterLoanType {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: FilterLoanType,
    ) {
        // Check order is output order: if only active, rate_locked and regions are D_2.c_2, n1
        // receives active, then rate_locked, then regions, because rate_locked is checked before
        // regions.
        if (value.active is D_2.c_2) {
            writer.n1("active")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.active)
        }
        if (value.branches is D_2.c_2) {
            writer.n1("branches")
            // branches shares d_2.e(d_2.b(d_2.a(d_2.a))) with completed_milestones,
            // effective_closing_date, loan_folders, loan_property_state, loan_purpose, loan_type,
            // regions, servicer_guids and servicer_profile_ids. The adapter chosen for a field
            // must accept whatever value that field holds, so a change to a field's type needs a
            // matching change here.
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.branches)
        }
        if (value.completed_milestone is D_2.c_2) {
            writer.n1("completed_milestone")
            // completed_milestone and current_milestone are the only fields here using d_2.i. The
            // plural completed_milestones, checked next, uses the nested adapter, and each of the
            // two is checked on its own, so both names may be written.
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.completed_milestone)
        }
        if (value.completed_milestones is D_2.c_2) {
            writer.n1("completed_milestones")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.completed_milestones)
        }
        if (value.current_milestone is D_2.c_2) {
            writer.n1("current_milestone")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.current_milestone)
        }
        if (value.display is D_2.c_2) {
            writer.n1("display")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.display)
        }
        if (value.effective_closing_date is D_2.c_2) {
            writer.n1("effective_closing_date")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.effective_closing_date)
        }
        // has_appraisals through has_voa_reports_to_approve, together with active, display,
        // is_connected and rate_locked, use d_2.l: eleven fields in all.
        if (value.has_appraisals is D_2.c_2) {
            writer.n1("has_appraisals")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.has_appraisals)
        }
        if (value.has_completed_appraisals is D_2.c_2) {
            writer.n1("has_completed_appraisals")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.has_completed_appraisals)
        }
        if (value.has_credit_reports is D_2.c_2) {
            writer.n1("has_credit_reports")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.has_credit_reports)
        }
        if (value.has_loan_docs is D_2.c_2) {
            writer.n1("has_loan_docs")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.has_loan_docs)
        }
        if (value.has_pre_approval_letter_sent is D_2.c_2) {
            writer.n1("has_pre_approval_letter_sent")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.has_pre_approval_letter_sent)
        }
        if (value.has_prequal_letter_sent is D_2.c_2) {
            writer.n1("has_prequal_letter_sent")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.has_prequal_letter_sent)
        }
        if (value.has_voa_reports_to_approve is D_2.c_2) {
            writer.n1("has_voa_reports_to_approve")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.has_voa_reports_to_approve)
        }
        if (value.is_connected is D_2.c_2) {
            writer.n1("is_connected")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.is_connected)
        }
        if (value.loan_folders is D_2.c_2) {
            writer.n1("loan_folders")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.loan_folders)
        }
        if (value.loan_property_state is D_2.c_2) {
            writer.n1("loan_property_state")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.loan_property_state)
        }
        if (value.loan_purpose is D_2.c_2) {
            writer.n1("loan_purpose")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.loan_purpose)
        }
        if (value.loan_type is D_2.c_2) {
            writer.n1("loan_type")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.loan_type)
        }
        if (value.rate_locked is D_2.c_2) {
            writer.n1("rate_locked")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.rate_locked)
        }
        if (value.regions is D_2.c_2) {
            writer.n1("regions")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.regions)
        }
        if (value.servicer_guids is D_2.c_2) {
            writer.n1("servicer_guids")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.servicer_guids)
        }
        // servicer_profile_ids is checked last, so when present its name is always the final one
        // n1 receives.
        if (value.servicer_profile_ids is D_2.c_2) {
            writer.n1("servicer_profile_ids")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.servicer_profile_ids)
        }
    }

}
