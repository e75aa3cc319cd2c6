/*
 * Converts HermesContactsQueryOrderableFields through its raw value. b requires reader.Z() to be
 * non-null, or the !! throws NullPointerException, and builds the result with fromRawValue; a
 * sends rawValue to writer.y.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.HermesContactsQueryOrderableFields

object GuidAdapter : b_2<HermesContactsQueryOrderableFields> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): HermesContactsQueryOrderableFields {
        return HermesContactsQueryOrderableFields.fromRawValue(reader.Z()!!)
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: HermesContactsQueryOrderableFields,
    ) {
        writer.y(value.rawValue)
    }

}
