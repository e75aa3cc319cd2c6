/*
 * Maps AusRequestState to its rawValue when writing, and back through AusRequestState.invoke on
 * reader.Z() when reading; a null read throws through !!.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.AusRequestState

internal object ArmFixedTermAdapter : b_2<AusRequestState> {
    override fun b(reader: f_2, customScalarAdapters: o_2): AusRequestState
        = AusRequestState.invoke(reader.Z()!!)
    override fun a(writer: g_2, customScalarAdapters: o_2, value: AusRequestState) { writer.y(value.rawValue) }
}
