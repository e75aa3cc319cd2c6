/*
 * Maps EligibleProductFilter to and from its raw value: b uses fromRawValue on reader.Z(), where a
 * null fails the !! check, and a writes rawValue through writer.y.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.EligibleProductFilter

object UuidAdapter : b_2<EligibleProductFilter> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): EligibleProductFilter {
        return EligibleProductFilter.fromRawValue(reader.Z()!!)
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: EligibleProductFilter,
    ) {
        writer.y(value.rawValue)
    }

}
