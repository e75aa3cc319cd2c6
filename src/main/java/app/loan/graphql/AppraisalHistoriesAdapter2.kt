/*
 * Reads and writes the appraisal object of BottomSheetLoanFragment. Its only field,
 * appraisal_histories, is a nested object handed to NodesAdapter2. The obj() wrapper opens and
 * closes that inner object around NodesAdapter2, and nullable() passes a JSON null through as
 * null.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.loan.graphql.BottomSheetLoanFragment.Appraisal
import app.loan.graphql.BottomSheetLoanFragment.AppraisalHistories

object AppraisalHistoriesAdapter2 : Adapter<Appraisal> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "appraisal_histories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Appraisal {
    var appraisalHistories: AppraisalHistories? = null
    // The loop runs until selectName gives an index other than 0. If the key never appears,
    // appraisalHistories stays null and Appraisal is still built with it.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appraisalHistories = NodesAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Appraisal(
      appraisal_histories = appraisalHistories
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Appraisal) {
    writer.name("appraisal_histories")
    NodesAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal_histories)
  }
}
