/*
 * Maps VoaIntegrationType both ways: b hands reader.Z() to VoaIntegrationType.fromRawValue,
 * throwing NullPointerException when Z returns null, and a writes value.rawValue with writer.y.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.VoaIntegrationType

object CodeAdapter : b_2<VoaIntegrationType> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): VoaIntegrationType {
        return VoaIntegrationType.fromRawValue(reader.Z()!!)
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: VoaIntegrationType,
    ) {
        writer.y(value.rawValue)
    }

}
