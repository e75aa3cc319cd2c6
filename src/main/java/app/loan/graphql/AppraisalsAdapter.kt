/*
 * Reads and writes the fields of CompleteActivityDetails.OnAppraisal: a required guid and an
 * optional appraisal_histories object. Neither method opens or closes the surrounding JSON object,
 * so the caller must already be positioned inside it.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppraisalsAdapter : Adapter<CompleteActivityDetails.OnAppraisal> {
    private val RESPONSE_NAMES = listOf(
        "guid",
        "appraisal_histories"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.OnAppraisal {
        var guid: String? = null
        var appraisalHistories: CompleteActivityDetails.AppraisalHistories? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() wraps ConnectionAdapter so the nested object's braces are consumed.
                // nullable() lets a JSON null yield null without calling ConnectionAdapter.
                1 -> appraisalHistories = ConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid is required: if the field never appears, guid!! throws NullPointerException.
        return CompleteActivityDetails.OnAppraisal(
            guid = guid!!,
            appraisal_histories = appraisalHistories
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.OnAppraisal) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        // A null appraisal_histories is written as JSON null rather than left out.
        writer.name("appraisal_histories")
        ConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal_histories)
    }
}
