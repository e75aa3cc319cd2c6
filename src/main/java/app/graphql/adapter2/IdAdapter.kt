/*
 * Round-trips DocumentType by its raw value: b feeds reader.Z() to fromRawValue, and a null throws
 * NullPointerException; a writes rawValue.
 */
package app.graphql.adapter2

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.DocumentType

object IdAdapter : b_2<DocumentType> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): DocumentType {
        return DocumentType.fromRawValue(reader.Z()!!)
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: DocumentType,
    ) {
        writer.y(value.rawValue)
    }

}
