/*
 * Reads AccountStatusTypeEnum from a JSON string and writes it back as that same raw string.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.AccountStatusTypeEnum

object IdValueAdapter : Adapter<AccountStatusTypeEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountStatusTypeEnum {
        // Only string tokens fit here; nextString() on JSON null yields null, which the !! turns
        // into a NullPointerException.
        return AccountStatusTypeEnum.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountStatusTypeEnum) {
        writer.value(value.rawValue)
    }
}
