/*
 * Converts the root data of OrderVoaFormQuery, whose only field, voa_order_form, is a nullable
 * object parsed and written by StructureFieldAdapter.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaOrderFormAdapter2 : Adapter<OrderVoaFormQuery.Data> {
    private val RESPONSE_NAMES = listOf("voa_order_form")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Data) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Data {
      var voaOrderForm: OrderVoaFormQuery.Voa_order_form? = null
      // The loop repeats until selectName returns something other than 0, so a repeated
      // voa_order_form key would overwrite the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> voaOrderForm = StructureFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key leaves voaOrderForm null, the same result as an explicit JSON null.
      return OrderVoaFormQuery.Data(
        voa_order_form = voaOrderForm
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Data) {
      // The key is always written, and a null voa_order_form becomes a JSON null through
      // nullable().
      writer.name("voa_order_form")
      StructureFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voa_order_form)
    }
  }
