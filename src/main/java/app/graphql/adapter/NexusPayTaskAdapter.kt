/*
 * Reads and writes the result of CreateNexusPayTaskMutation, whose single required field,
 * nexusPayTask, is a nested object handled by InvoiceAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateNexusPayTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NexusPayTaskAdapter : Adapter<CreateNexusPayTaskMutation.CreateNexusPayTask> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNexusPayTaskMutation.CreateNexusPayTask {
        var nexusPayTask: CreateNexusPayTaskMutation.NexusPayTask? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nexusPayTask = InvoiceAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // InvoiceAdapter.obj() has no nullable() wrapper, so a JSON null fails while reading, and
        // a missing nexusPayTask name fails here at !!.
        return CreateNexusPayTaskMutation.CreateNexusPayTask(nexusPayTask!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNexusPayTaskMutation.CreateNexusPayTask) {
        writer.name("nexusPayTask")
        InvoiceAdapter.obj().toJson(writer, customScalarAdapters, value.nexusPayTask)
    }

    private val RESPONSE_NAMES = listOf("nexusPayTask")
}
