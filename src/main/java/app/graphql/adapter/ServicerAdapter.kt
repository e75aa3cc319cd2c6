/*
 * Reads and writes the Data of ShareFlowSacSearchQuery, which has two nullable object fields. Each
 * field is handed to its own nested adapter: ServicerActivationCodesAdapter for servicer_profile
 * and IdAdapter for servicer_activation_code. fromJson accepts the fields in either order. toJson
 * always writes servicer_profile first.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerAdapter: Adapter<ShareFlowSacSearchQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.Data {
    var servicerProfile: ShareFlowSacSearchQuery.ServicerProfile? = null
    var servicerActivationCode: ShareFlowSacSearchQuery.ServicerActivationCodeById? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A field that is missing from the JSON leaves its variable null. Names outside
        // RESPONSE_NAMES are skipped by selectName.
        0 -> servicerProfile = Adapters.nullable(Adapters.obj(ServicerActivationCodesAdapter)).fromJson(reader, customScalarAdapters)
        1 -> servicerActivationCode = Adapters.nullable(Adapters.obj(IdAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ShareFlowSacSearchQuery.Data(
        servicerProfile = servicerProfile,
        servicerActivationCode = servicerActivationCode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery.Data) {
    writer.name("servicer_profile")
    // The same nested adapters are used as in fromJson, so a written value reads back with
    // matching types.
    Adapters.nullable(Adapters.obj(ServicerActivationCodesAdapter)).toJson(writer, customScalarAdapters, value.servicerProfile)

    writer.name("servicer_activation_code")
    Adapters.nullable(Adapters.obj(IdAdapter)).toJson(writer, customScalarAdapters, value.servicerActivationCode)
  }

  /**
   * Index 0 feeds servicerProfile and index 1 feeds servicerActivationCode. The list order must
   * follow the when branches.
   */
  private val RESPONSE_NAMES = listOf("servicer_profile", "servicer_activation_code")
}
