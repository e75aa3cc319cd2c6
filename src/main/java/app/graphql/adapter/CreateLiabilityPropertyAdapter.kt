/*
 * Reads and writes the data root of CreateLiabilityPropertyMutation, whose only field
 * createLiabilityProperty is a nullable nested result handled by SuccessAdapter8. fromJson loops
 * with selectName, reading the field at index 0, and stops as soon as it returns anything else.
 * toJson delegates to writeValue, which writes the same field back under the same key without
 * object braces.
 */
package app.graphql.adapter

import app.graphql.CreateLiabilityPropertyMutation.Data as CreateLiabilityPropertyData
import app.graphql.CreateLiabilityPropertyMutation.CreateLiabilityPropertyResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateLiabilityPropertyAdapter : Adapter<CreateLiabilityPropertyData> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "createLiabilityProperty"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateLiabilityPropertyData,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateLiabilityPropertyData {
    // Left null when the key is absent or the value is JSON null, and in both cases Data is built
    // with a null result rather than throwing.
    var createLiabilityProperty: CreateLiabilityPropertyResult? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->
            createLiabilityProperty = SuccessAdapter8.obj()
            .nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        return CreateLiabilityPropertyData(
    createLiabilityProperty
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLiabilityPropertyData,
  ) {
        writer.name("createLiabilityProperty")
        SuccessAdapter8.obj()
        .nullable().toJson(writer, customScalarAdapters, value.createLiabilityProperty)
  }
}
