/*
 * Converts PricingSupremeLoanPurpose to its rawValue when writing, and resolves reads through
 * findByRawValue. LoanInputAdapter uses it for the loanPurpose field.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.PricingSupremeLoanPurpose

// Loan purpose enum
internal object LoanPurposeAdapter2 : b_2<PricingSupremeLoanPurpose> {
    override fun b(reader: f_2, customScalarAdapters: o_2): PricingSupremeLoanPurpose
        = PricingSupremeLoanPurpose.findByRawValue(reader.Z()!!)
    override fun a(writer: g_2, customScalarAdapters: o_2, value: PricingSupremeLoanPurpose) { writer.y(value.rawValue) }
}
