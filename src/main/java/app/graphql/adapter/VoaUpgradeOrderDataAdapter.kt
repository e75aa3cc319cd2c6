/*
 * Maps the upgrade-VOA mutation's data between JSON and UpgradeVoaMutation.Data, handing the
 * nullable voa_upgrade_order object to SuccessBooleanAdapter in both directions. A missing key and
 * a JSON null both give voa_upgrade_order = null. toJson writes a null value as JSON null rather
 * than dropping the key.
 */
package app.graphql.adapter

import app.graphql.UpgradeVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object VoaUpgradeOrderDataAdapter : Adapter<UpgradeVoaMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "voa_upgrade_order",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpgradeVoaMutation.Data {
    var _voaUpgradeOrder: UpgradeVoaMutation.Voa_upgrade_order? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // This branch runs only when selectName returns 0, and every other result exits the loop.
        0 -> _voaUpgradeOrder = SuccessBooleanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    return UpgradeVoaMutation.Data(
      voa_upgrade_order = _voaUpgradeOrder
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpgradeVoaMutation.Data
  ) {
    writer.name("voa_upgrade_order")
    SuccessBooleanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voa_upgrade_order)
  }
}
