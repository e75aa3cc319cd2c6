/*
 * Maps the public section of ServicerActivationCodeQuery to and from JSON. Its only key,
 * "servicer_activation_code", holds either an object handled by CodeAdapter or JSON null.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerActivationCodeAdapter : Adapter<ServicerActivationCodeQuery.Public> {
  private val RESPONSE_FIELDS = listOf(
    "servicer_activation_code"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeQuery.Public {
    var _servicerActivationCode: ServicerActivationCodeQuery.ServicerActivationCode? = null

    while(true) {
      // Index 0 is the only listed name; anything else ends the loop.
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Both JSON null and a missing key leave the code null.
        0 -> _servicerActivationCode = CodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ServicerActivationCodeQuery.Public(
      servicerActivationCode = _servicerActivationCode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeQuery.Public) {
    // The key is always written, so input that lacked it comes back out with an explicit null
    // value.
    writer.name("servicer_activation_code")
    CodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerActivationCode)
  }
}
