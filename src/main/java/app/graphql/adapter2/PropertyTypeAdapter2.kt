/*
 * Converts PricingPropertyType through its rawValue and PricingPropertyType.invoke.
 * LoanInputAdapter uses it, wrapped once in d_2.b, for propertyType.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.PricingPropertyType

// Property type enum
internal object PropertyTypeAdapter2 : b_2<PricingPropertyType> {
    override fun b(reader: f_2, customScalarAdapters: o_2): PricingPropertyType
        = PricingPropertyType.invoke(reader.Z()!!)
    override fun a(writer: g_2, customScalarAdapters: o_2, value: PricingPropertyType) { writer.y(value.rawValue) }
}
