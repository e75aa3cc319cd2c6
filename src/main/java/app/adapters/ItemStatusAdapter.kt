/*
 * Converts MortgageCalculatorTypeEnum values in both directions: b reads through fromRawValue and
 * a writes rawValue.
 */
package app.adapters

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import api.enums.MortgageCalculatorTypeEnum

object ItemStatusAdapter : b_2<MortgageCalculatorTypeEnum> {

    /**
     * The !! throws a NullPointerException when Z() yields null, before fromRawValue runs.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2) = reader
        .Z()!!
        .let(MortgageCalculatorTypeEnum.Companion::fromRawValue)

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: MortgageCalculatorTypeEnum
    ) {
        writer.y(value.rawValue)
    }
}
