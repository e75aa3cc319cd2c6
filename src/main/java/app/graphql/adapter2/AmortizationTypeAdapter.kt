/*
 * Maps AusActionableError to its rawValue through writer.y, and back with findByRawValue on the
 * result of reader.Z(); a null read throws NullPointerException through !!.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.AusActionableError

internal object AmortizationTypeAdapter : b_2<AusActionableError> {
    override fun b(reader: f_2, customScalarAdapters: o_2): AusActionableError
        = AusActionableError.findByRawValue(reader.Z()!!)
    override fun a(writer: g_2, customScalarAdapters: o_2, value: AusActionableError) { writer.y(value.rawValue) }
}
