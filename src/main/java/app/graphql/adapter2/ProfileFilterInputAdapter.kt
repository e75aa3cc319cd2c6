/*
 * Writes FilterUserLoanAppType into a request and cannot read it, since b always throws
 * IllegalStateException. a checks the seven fields in the order listed. Each field holding a
 * D_2.c_2 sends its name to writer.n1 and its value to a d_2.e adapter, while every other field is
 * skipped and no name is written.
 */
package app.graphql.adapter2

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.FilterUserLoanAppType

object ProfileFilterInputAdapter : b_2<FilterUserLoanAppType> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): FilterUserLoanAppType {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: FilterUserLoanAppType,
    ) {
        if (value.active is D_2.c_2) {
            writer.n1("active")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.active)
        }
        if (value.branches is D_2.c_2) {
            writer.n1("branches")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.branches)
        }
        // guid and status use d_2.i, active and hide_converted_loan_apps use d_2.l, and branches,
        // regions and servicer_profile_ids use the nested d_2.b form.
        if (value.guid is D_2.c_2) {
            writer.n1("guid")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.guid)
        }
        if (value.hide_converted_loan_apps is D_2.c_2) {
            writer.n1("hide_converted_loan_apps")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.hide_converted_loan_apps)
        }
        if (value.regions is D_2.c_2) {
            writer.n1("regions")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.regions)
        }
        if (value.servicer_profile_ids is D_2.c_2) {
            writer.n1("servicer_profile_ids")
            d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.servicer_profile_ids)
        }
        if (value.status is D_2.c_2) {
            writer.n1("status")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.status)
        }
    }

}
