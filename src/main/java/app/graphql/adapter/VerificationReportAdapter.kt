/*
 * Reads and writes the data root of ApproveVOIEMutation, which holds one optional
 * verificationVoieApproveReport object handled by SuccessAdapter3. fromJson yields a Data value
 * even when the report is absent or null.
 */
package app.graphql.adapter

import app.graphql.ApproveVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object VerificationReportAdapter : Adapter<ApproveVOIEMutation.Data> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "verificationVoieApproveReport"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApproveVOIEMutation.Data {
        var verificationvoieapprovereport: ApproveVOIEMutation.VerificationVoieApproveReport? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // SuccessAdapter3 sees only the inside of the report object: obj() consumes the
                // braces and nullable() handles a null report.
                0 -> verificationvoieapprovereport = SuccessAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Nothing is required, so a response without the key still produces Data with a null
        // report.
        return ApproveVOIEMutation.Data(verificationvoieapprovereport)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApproveVOIEMutation.Data) {
        writer.name("verificationVoieApproveReport")
        // The key is written even for a null report, with JSON null as its value.
        SuccessAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieApproveReport)
    }
}
