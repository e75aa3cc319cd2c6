/*
 * Reads and writes the NexusPayTask object returned by CreateNexusPayTaskMutation. fromJson
 * collects four fields, in any order, into local variables and builds the task once no listed
 * field is left. toJson writes them back in the fixed order guid, id, invoiceNumber, merchant. The
 * nested merchant object is delegated to GuidObjectAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateNexusPayTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object InvoiceAdapter : Adapter<CreateNexusPayTaskMutation.NexusPayTask> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "guid", "id", "invoiceNumber", "merchant"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNexusPayTaskMutation.NexusPayTask {
        var guid: String? = null
        var id: String? = null
        var invoicenumber: String? = null
        var merchant: CreateNexusPayTaskMutation.Merchant? = null
        while (true) {
            // Each index is the field's position in RESPONSE_FIELDS, so the list and these
            // branches must change together.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // invoiceNumber may be JSON null or absent, and either case leaves it null without
                // error.
                2 -> invoicenumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() handles the merchant object's braces around GuidObjectAdapter, and
                // nullable() turns a JSON null into a null merchant.
                3 -> merchant = GuidObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid and id are required, so a missing one makes !! throw a NullPointerException. The
        // other two fields may stay null.
        return CreateNexusPayTaskMutation.NexusPayTask(guid!!, id!!, invoicenumber, merchant)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNexusPayTaskMutation.NexusPayTask) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("invoiceNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.invoiceNumber)
        writer.name("merchant")
        GuidObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.merchant)
    }
}
