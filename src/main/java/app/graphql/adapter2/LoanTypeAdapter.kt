/*
 * Reads AusSystem through AusSystem.invoke on the result of reader.Z(), and writes its rawValue.
 * LoanInputAdapter encodes ausSystem with it.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.AusSystem

// AUS system enum
internal object LoanTypeAdapter : b_2<AusSystem> {
    override fun b(reader: f_2, customScalarAdapters: o_2): AusSystem
        = AusSystem.invoke(reader.Z()!!)
    override fun a(writer: g_2, customScalarAdapters: o_2, value: AusSystem) { writer.y(value.rawValue) }
}
