/*
 * Turns AccountOwnershipTypeEnum into a JSON string and back; the wire form is rawValue, so
 * renaming a Kotlin constant leaves the JSON unchanged as long as its rawValue stays the same.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.AccountOwnershipTypeEnum

object GuidValueAdapter : Adapter<AccountOwnershipTypeEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountOwnershipTypeEnum {
        // A null token throws at the !! instead of producing a null enum, because the return type
        // is non-null.
        return AccountOwnershipTypeEnum.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountOwnershipTypeEnum) {
        writer.value(value.rawValue)
    }
}
