/*
 * DynamicLetterType travels as its raw value: a passes rawValue to writer.y, and b converts
 * reader.Z() with fromRawValue, throwing NullPointerException if Z returns null.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.DynamicLetterType

object TokenAdapter : b_2<DynamicLetterType> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): DynamicLetterType {
        return DynamicLetterType.fromRawValue(reader.Z()!!)
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: DynamicLetterType,
    ) {
        writer.y(value.rawValue)
    }

}
