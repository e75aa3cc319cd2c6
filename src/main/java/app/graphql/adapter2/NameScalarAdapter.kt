/*
 * Converts RecommendationWeightStatus to and from JSON. fromJson passes the result of Z to
 * RecommendationWeightStatus.invoke, and toJson passes rawValue to y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.RecommendationWeightStatus
import E3.Z
import E3.y

object NameScalarAdapter : Adapter<RecommendationWeightStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationWeightStatus {
    // Because of the !!, a null from Z throws NullPointerException here, so invoke only ever
    // receives a non-null value.
    return RecommendationWeightStatus.invoke(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationWeightStatus) {
    writer.y(value.rawValue)
  }
}
