/*
 * Maps the Appraisal selection, whose only field appraisal_histories is a nested object, to and
 * from JSON. Both directions pass the nested object to NodesDataAdapter2 wrapped by obj() and
 * nullable(), so a JSON null becomes a null field and a null field is written as JSON null.
 * writeValue emits only the name and value, which leaves the enclosing object to the caller.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery.Appraisal
import app.graphql.GetServicesScreenQuery.Appraisal_histories
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppraisalHistoriesAdapter : Adapter<Appraisal> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "appraisal_histories"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Appraisal,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Appraisal {
    var appraisalHistories: Appraisal_histories? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj() makes the wrapper open and close the inner object around NodesDataAdapter2's own
        // reading.
        0 ->       appraisalHistories = NodesDataAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        return Appraisal(
    appraisalHistories
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Appraisal,
  ) {
        writer.name("appraisal_histories")
        NodesDataAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal_histories)
  }
}
