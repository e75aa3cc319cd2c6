/*
 * Converts ServicerActivationCode between JSON and its data class, reading and writing only the
 * code field.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The servicer activation code object; its only field, code, may be null or absent.
 */
object CodeAdapter : Adapter<ServicerActivationCodeQuery.ServicerActivationCode> {
  private val RESPONSE_FIELDS = listOf("code")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeQuery.ServicerActivationCode {
    // Left null unless the code key is met, so a missing key and a JSON null both give a null
    // code.
    var code: String? = null
    while (true) {
      // Only index 0 is handled; any other result from selectName ends the loop.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ServicerActivationCodeQuery.ServicerActivationCode(code = code)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeQuery.ServicerActivationCode) {
    // toJson always emits the code key, writing a null out rather than skipping it.
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
  }
}
