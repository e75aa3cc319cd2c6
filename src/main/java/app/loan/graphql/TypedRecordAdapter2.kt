/*
 * Reads and writes a verification and approval condition as its __typename plus the fields
 * LenderMessageAdapter handles, all in one flat JSON object. fromJson reads __typename, rewinds,
 * and passes the object to LenderMessageAdapter. toJson writes __typename and then lets
 * LenderMessageAdapter add its fields to the same open object.
 */
package app.loan.graphql

import graphql.AusFindingsType.VerificationAndApprovalCondition
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRecordAdapter2 : Adapter<VerificationAndApprovalCondition> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationAndApprovalCondition {
        var typename__: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val string = typename__
        // The fragment's fields sit on the same object, so read it again from the start
        reader.rewind()
        val ausFindingMessageType = LenderMessageAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes !! throw here, after LenderMessageAdapter has already read
        // the object.
        return VerificationAndApprovalCondition(string!!, ausFindingMessageType)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerificationAndApprovalCondition) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written without a nested object, matching the single object
        // that fromJson reads twice.
        LenderMessageAdapter.toJson(writer, customScalarAdapters, value.ausFindingMessageType)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
