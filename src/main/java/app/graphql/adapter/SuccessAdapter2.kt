/*
 * Reads and writes the voa_refresh_report object of RefreshVoaMutation, which has one optional
 * boolean, success.
 */
package app.graphql.adapter

import app.graphql.RefreshVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SuccessAdapter2 : Adapter<RefreshVoaMutation.Voa_refresh_report> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "success"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoaMutation.Voa_refresh_report {
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // NullableBooleanAdapter accepts true, false or JSON null.
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a missing or null success yields a report whose success is null.
        // Callers must tell null apart from false.
        return RefreshVoaMutation.Voa_refresh_report(success)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoaMutation.Voa_refresh_report) {
        writer.name("success")
        // A null success is written as JSON null, so the key is always present in the output.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
