package app.graphql.adapter

import app.graphql.UpgradeVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Top-level data of the mutation. voaUpgradeOrder is null both when the key is missing and when
 * the server sends null.
 */
public object VoaUpgradeOrderDataAdapter : Adapter<UpgradeVoaMutation.UpgradeVoaData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "voa_upgrade_order",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpgradeVoaMutation.UpgradeVoaData {
    var _voaUpgradeOrder: UpgradeVoaMutation.Voa_upgrade_order? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() returns null on a JSON null without calling SuccessBooleanAdapter.
        0 -> _voaUpgradeOrder = SuccessBooleanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    return UpgradeVoaMutation.UpgradeVoaData(
      voaUpgradeOrder = _voaUpgradeOrder
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpgradeVoaMutation.UpgradeVoaData
  ) {
    writer.name("voa_upgrade_order")
    // The key is always written, with a JSON null when voaUpgradeOrder is null.
    SuccessBooleanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voaUpgradeOrder)
  }
}
