/*
 * Serializes EmailType as its raw value: a writes value.rawValue through writer.y, and b parses
 * reader.Z() with fromRawValue, failing on null.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.EmailType

object KeyAdapter : b_2<EmailType> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): EmailType {
        return EmailType.fromRawValue(reader.Z()!!)
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: EmailType,
    ) {
        writer.y(value.rawValue)
    }

}
