package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.UpdateUserConsentRecordMutation

/**
 * Write-only: `b` always throws. Both variables are always written, and the property id goes
 * out under the key "id".
 */
object KeyValueInputAdapter : b_2<UpdateUserConsentRecordMutation> {
    override fun b(reader: f_2, customScalarAdapters: o_2): UpdateUserConsentRecordMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: UpdateUserConsentRecordMutation
    ) {
        writer.n1("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
        writer.n1("value")
        d_2.f.a(writer, customScalarAdapters, value.value)
    }
}
