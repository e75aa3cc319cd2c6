/*
 * Maps Servicer_profile to and from JSON through its single nullable partners field, whose type is
 * imported as PartnersConnection. TypenameUnionAdapter2 reads and writes the nested object inside
 * obj(true), which buffers it, and nullable(), which turns a JSON null into null.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery.Partners as PartnersConnection
import app.graphql.PartnersQuery.Servicer_profile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnersAdapter3 : Adapter<Servicer_profile> {
  private val RESPONSE_NAMES = listOf("partners")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Servicer_profile {
    var partners: PartnersConnection? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> partners = TypenameUnionAdapter2.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // No field here is required, and partners stays null when the key is absent as well as when it
    // is null.
    return Servicer_profile(
        partners = partners
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Servicer_profile) {
    writer.name("partners")
    TypenameUnionAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.partners)
    }
}
