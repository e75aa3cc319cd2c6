/*
 * Maps the payload of CreateNexusPayTransactionMutation, which holds one optional
 * nexusPayTransaction object that GuidAdapter3 parses and writes.
 */
package app.graphql.adapter

import app.graphql.CreateNexusPayTransactionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NexusPayTransactionAdapter : Adapter<CreateNexusPayTransactionMutation.CreateNexusPayTransaction> {
    private val RESPONSE_NAMES = listOf<String>("nexusPayTransaction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CreateNexusPayTransactionMutation.CreateNexusPayTransaction {
        // This starts as null and stays null when the field is missing or null in the JSON.
        // Because nothing here is required, a missing field does not make fromJson throw.
        var nexusPayTransaction: CreateNexusPayTransactionMutation.NexusPayTransaction? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nexusPayTransaction = GuidAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CreateNexusPayTransactionMutation.CreateNexusPayTransaction(
                nexusPayTransaction = nexusPayTransaction
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNexusPayTransactionMutation.CreateNexusPayTransaction) {
        writer.name("nexusPayTransaction")
        // The field is written even when the transaction is null, which produces an explicit JSON
        // null.
        GuidAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.nexusPayTransaction)
    }
}
