/*
 * Converts the response's top-level appraisal field to and from AppraisalHistoriesData. The nested
 * object goes to AppraisalHistoriesAdapter2, wrapped so that a JSON null becomes a null appraisal.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppraisalAdapter : Adapter<app.graphql.AppraisalHistoriesData> {
  private val RESPONSE_KEYS = listOf(
    "appraisal",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      app.graphql.AppraisalHistoriesData {
    var appraisal: app.graphql.Appraisal? = null
    // Keeps reading keys until selectName stops matching appraisal; if the key is missing,
    // appraisal stays null and no error is raised.
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> appraisal = AppraisalHistoriesAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return app.graphql.AppraisalHistoriesData(
      appraisal = appraisal
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: app.graphql.AppraisalHistoriesData
  ) {
    writer.name("appraisal")
    // The appraisal key is written every time, with null as its value when value.appraisal is
    // null.
    AppraisalHistoriesAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal)
  }
}
