/*
 * Serializes the single variable of ApproveVOIEMutation, orderGuid, as a JSON string field.
 */
package app.graphql.adapter

import app.graphql.ApproveVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderGuidAdapter : Adapter<ApproveVOIEMutation> {


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApproveVOIEMutation {
    // This always throws, so this adapter cannot read the variables back from JSON.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The field name is written before its value, as JsonWriter requires inside an object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApproveVOIEMutation) {
    writer.name("orderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
  }
}
