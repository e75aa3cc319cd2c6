/*
 * Converts an appraisal object between JSON and app.graphql.Appraisal. fromJson fills guid and
 * appraisal_histories by key, and toJson writes the same two keys in the same order. The nested
 * histories go to PageConnectionAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AppraisalHistoriesAdapter2 : Adapter<app.graphql.Appraisal> {
  /**
   * Each name's position in this list is its branch number in fromJson, so reordering the names
   * means renumbering the when branches.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "appraisal_histories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      app.graphql.Appraisal {
    var guid: String? = null
    var appraisalHistories: app.graphql.AppraisalHistories? = null
    while (true) {
      // selectName gives the list index of the next known key, and any other result ends the loop,
      // so the keys may arrive in any order.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> appraisalHistories = PageConnectionAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing guid makes guid!! throw NullPointerException, while a missing appraisal_histories
    // simply stays null.
    return app.graphql.Appraisal(
      guid = guid!!,
      appraisalHistories = appraisalHistories
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: app.graphql.Appraisal
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("appraisal_histories")
    // obj().nullable() writes JSON null for a null appraisalHistories and otherwise passes the
    // object to PageConnectionAdapter.
    PageConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.appraisalHistories)
  }
}
