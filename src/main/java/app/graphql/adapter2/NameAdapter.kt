/*
 * Reads and writes VoaRefreshError as its raw value. In b, a null from reader.Z() throws
 * NullPointerException before fromRawValue is called.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.VoaRefreshError

object NameAdapter : b_2<VoaRefreshError> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): VoaRefreshError {
        return VoaRefreshError.fromRawValue(reader.Z()!!)
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: VoaRefreshError,
    ) {
        writer.y(value.rawValue)
    }

}
