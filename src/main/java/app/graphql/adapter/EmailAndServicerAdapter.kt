/*
 * Serializes the variables of CanCreatePartnerQuery, email and servicerID, as two string fields;
 * they cannot be read back.
 */
package app.graphql.adapter

import app.graphql.CanCreatePartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailAndServicerAdapter : Adapter<CanCreatePartnerQuery> {


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanCreatePartnerQuery {
    // fromJson always throws, so this adapter can only be used to write variables.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Both values go through StringAdapter, so each is written as a JSON string.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanCreatePartnerQuery) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("servicerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerID)
  }
}
