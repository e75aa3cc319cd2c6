/*
 * Reads and writes the Voa_upgrade_order result, a single success flag that may be null.
 * NullableBooleanAdapter is used in both directions, so a null or missing flag is kept as null
 * instead of failing.
 */
package app.graphql.adapter

import app.graphql.UpgradeVoaMutation.Voa_upgrade_order
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SuccessBooleanAdapter : Adapter<Voa_upgrade_order> {
  private val RESPONSE_NAMES: List<String> = listOf("success")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Voa_upgrade_order,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Voa_upgrade_order {
    var _success: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the readers of required success flags, this has no !!, so a response without success
    // yields success = null.
    return Voa_upgrade_order(
      success = _success,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Voa_upgrade_order,
  ) {
    writer.name("success")
    // A null success is written as the success key with a JSON null value, not omitted.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
