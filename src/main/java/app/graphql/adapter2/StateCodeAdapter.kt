/*
 * Maps PropertyStatus to its rawValue when writing, and back through PropertyStatus.invoke when
 * reading; a null from reader.Z() throws through !!.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.PropertyStatus

internal object StateCodeAdapter : b_2<PropertyStatus> {
    override fun b(reader: f_2, customScalarAdapters: o_2): PropertyStatus
        = PropertyStatus.invoke(reader.Z()!!)
    override fun a(writer: g_2, customScalarAdapters: o_2, value: PropertyStatus) { writer.y(value.rawValue) }
}
