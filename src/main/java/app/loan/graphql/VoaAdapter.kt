/*
 * Converts a VoaAccountReport to and from JSON: fromJson reads four fields by name into locals and
 * builds the report, while toJson writes them back in a fixed order. accounts is a required list
 * whose items are objects handled by AccountAdapter; errors, status and voa_type may be null.
 */
package app.loan.graphql

import app.graphql.adapter2.CodeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaAdapter : Adapter<VoaFields.VoaAccountReport> {
    private val RESPONSE_NAMES: List<String> = listOf("accounts", "errors", "status", "voa_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaFields.VoaAccountReport {
        var accounts: kotlin.collections.List<VoaFields.VoaAccount>? = null
        var errors: kotlin.String? = null
        var status: kotlin.String? = null
        var voaType: loan.model.VoaIntegrationType? = null

        loop@ while (true) {
            when (reader.selectName(VoaAdapter.RESPONSE_NAMES)) {
                // obj() makes AccountAdapter open and close each item's object, and list() reads a
                // JSON array of those objects; neither the list nor its items go through
                // nullable().
                0 -> accounts = AccountAdapter.obj().list().fromJson(reader, customScalarAdapters)
                1 -> errors = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> voaType = CodeAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If the payload has no accounts key, accounts stays null and the !! throws; an empty
        // array instead yields an empty list.
        return VoaFields.VoaAccountReport(
            accounts = accounts!!,
            errors = errors,
            status = status,
            voa_type = voaType,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaFields.VoaAccountReport) {
        writer.name("accounts")
        AccountAdapter.obj().list().toJson(writer, customScalarAdapters, value.accounts)
        writer.name("errors")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errors)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("voa_type")
        CodeAdapter.nullable().toJson(writer, customScalarAdapters, value.voa_type)
    }
}
