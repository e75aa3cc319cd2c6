/*
 * Reads and writes the Data of RefreshVoaMutation. Its single voa_refresh_report field is a
 * nullable object handled by SuccessAdapter2.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.RefreshVoaMutation.Data
import app.graphql.RefreshVoaMutation.Voa_refresh_report

object VoaRefreshReportAdapter : Adapter<Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // voaRefreshReport stays null when the key is absent or its value is null, and Data
        // accepts that, so a response with no report still parses.
        var voaRefreshReport: Voa_refresh_report? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> voaRefreshReport = SuccessAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(
            voa_refresh_report = voaRefreshReport
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("voa_refresh_report")
        // The voa_refresh_report key is always written. nullable() turns a null report into a JSON
        // null instead of calling SuccessAdapter2.
        SuccessAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.voa_refresh_report)
    }

    private val RESPONSE_NAMES = listOf("voa_refresh_report")

}
