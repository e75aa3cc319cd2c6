/*
 * Maps the mutation's top-level data object, whose only field, createNexusPayTransaction, is
 * decoded and encoded by NexusPayTransactionAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateNexusPayTransactionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateNexusPayTransactionAdapter : Adapter<CreateNexusPayTransactionMutation.Data> {

    private val RESPONSE_NAMES = listOf("createNexusPayTransaction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNexusPayTransactionMutation.Data {
        var createNexusPayTransaction: CreateNexusPayTransactionMutation.CreateNexusPayTransaction? = null

        // With one listed name, selectName returns 0 for each occurrence of
        // createNexusPayTransaction, and any other result ends the loop; if the key never appears,
        // the field stays null and Data is still built.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            createNexusPayTransaction = NexusPayTransactionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        return CreateNexusPayTransactionMutation.Data(
            createNexusPayTransaction = createNexusPayTransaction
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNexusPayTransactionMutation.Data) {
        writer.name("createNexusPayTransaction")
        // obj() wraps the nested adapter in the object's begin and end markers, and nullable()
        // writes a JSON null when the transaction is null.
        NexusPayTransactionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createNexusPayTransaction)
    }
}
