/*
 * Maps RiskAssessment to and from JSON. fromJson feeds the result of Z into RiskAssessment.invoke,
 * and toJson writes rawValue through y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.RiskAssessment
import E3.Z
import E3.y

object KeyScalarAdapter : Adapter<RiskAssessment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RiskAssessment {
    // The !! turns a null result from Z into a NullPointerException before invoke runs.
    return RiskAssessment.invoke(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RiskAssessment) {
    writer.y(value.rawValue)
  }
}
