/*
 * Maps PricingVendor to its rawValue when writing, and back through PricingVendor.invoke when
 * reading; a null from reader.Z() throws through !!.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.PricingVendor

internal object ResidenceStatusAdapter : b_2<PricingVendor> {
    override fun b(reader: f_2, customScalarAdapters: o_2): PricingVendor
        = PricingVendor.invoke(reader.Z()!!)
    override fun a(writer: g_2, customScalarAdapters: o_2, value: PricingVendor) { writer.y(value.rawValue) }
}
