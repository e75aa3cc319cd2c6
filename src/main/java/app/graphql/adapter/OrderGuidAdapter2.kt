/*
 * Writes the order_guid variable of UpgradeVoaMutation as one string pair and throws on any
 * attempt to read, so it serves only as an input serializer.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.UpgradeVoaMutation

object OrderGuidAdapter2 : Adapter<UpgradeVoaMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpgradeVoaMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpgradeVoaMutation
  ) {
    // The key keeps the same underscore form as the property name. The caller must already have
    // opened the enclosing object.
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)
  }
}
