/*
 * Converts an AccountTypeEnum to and from a bare JSON string, writing rawValue on output.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.AccountTypeEnum

object TypeEnumAdapter : Adapter<AccountTypeEnum> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AccountTypeEnum {
        val rawValue = reader.nextString()!!
        // The lookup goes through fromRawValue, and the !! above throws NullPointerException if
        // the reader returns null.
        return AccountTypeEnum.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AccountTypeEnum
    ) {
        writer.value(value.rawValue)
    }
}
