/*
 * Maps AusRequestStatus to its rawValue when writing, and back through AusRequestStatus.invoke
 * when reading; a null from reader.Z() throws through !!.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.AusRequestStatus

internal object OccupancyAdapter2 : b_2<AusRequestStatus> {
    override fun b(reader: f_2, customScalarAdapters: o_2): AusRequestStatus
        = AusRequestStatus.invoke(reader.Z()!!)
    override fun a(writer: g_2, customScalarAdapters: o_2, value: AusRequestStatus) { writer.y(value.rawValue) }
}
