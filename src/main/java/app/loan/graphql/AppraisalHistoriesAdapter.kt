/*
 * Reads and writes the appraisal object. Its single nullable appraisal_histories field is handed
 * to NodesAdapter wrapped by obj() and nullable().
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppraisalHistoriesAdapter : Adapter<SylaVio.Appraisal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Appraisal {

        var appraisal_histories: SylaVio.AppraisalHistories? = null

        // Index 0 is the only possible match in the one-name list, and any other result ends the
        // loop. A missing field therefore leaves appraisal_histories null rather than failing.
        while (true) {
            when (reader.selectName(APPRAISAL_HISTORIES_RESPONSE_NAMES)) {
                0 -> appraisal_histories = NodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SylaVio.Appraisal(
            appraisal_histories = appraisal_histories
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Appraisal) {
        // Through the nullable wrapper, a null value is written as JSON null and the name is still
        // written.
        writer.name("appraisal_histories")
        NodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal_histories)
    }

    private val APPRAISAL_HISTORIES_RESPONSE_NAMES = listOf("appraisal_histories")
}
