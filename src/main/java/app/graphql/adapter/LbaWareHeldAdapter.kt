/*
 * Reads and writes MimeroHeldQuery.Data, a single optional lbaWareHeld object that
 * HeldTransactionsAdapter decodes and encodes. fromJson and toJsonLbaWareHeld share the key
 * spelled in RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LbaWareHeldAdapter : Adapter<MimeroHeldQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroHeldQuery.Data {
      var lbaWareHeld: MimeroHeldQuery.LbaWareHeld? = null

      while (true) {
        // Only index 0 stores a value. The loop ends on any other result, so a missing key yields
        // Data with lbaWareHeld null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lbaWareHeld = Adapters.nullable(Adapters.obj(HeldTransactionsAdapter)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MimeroHeldQuery.Data(
          lbaWareHeld = lbaWareHeld
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MimeroHeldQuery.Data,
    ) {
      toJsonLbaWareHeld(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "lbaWareHeld"
    )

    /**
     * Emits one name/value pair inside an object the caller has already opened.
     */
    fun toJsonLbaWareHeld(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MimeroHeldQuery.Data,
    ) {
      writer.name("lbaWareHeld")
      Adapters.nullable(Adapters.obj(HeldTransactionsAdapter)).toJson(writer, customScalarAdapters, value.lbaWareHeld)
    }
  }
