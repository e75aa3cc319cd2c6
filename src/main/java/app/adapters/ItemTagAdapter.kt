/*
 * Converts LoanPurposeTypeEnum values: b reads through fromRawValue and a writes rawValue.
 */
package app.adapters

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import api.enums.LoanPurposeTypeEnum

object ItemTagAdapter : b_2<LoanPurposeTypeEnum> {

    /**
     * The !! throws a NullPointerException when Z() yields null, before fromRawValue runs.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2) = reader
        .Z()!!
        .let(LoanPurposeTypeEnum.Companion::fromRawValue)

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: LoanPurposeTypeEnum
    ) {
        writer.y(value.rawValue)
    }
}
