/*
 * Converts OnCustomFormDateField between JSON and object form; its optional max and min are both
 * read untyped and cast to String. toJson passes the work to toJsonMinMax, which writes the two
 * keys in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MinMaxAdapter : Adapter<OrderVoaFormQuery.OnCustomFormDateField> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.OnCustomFormDateField {
      var max: kotlin.String? = null
      var min: kotlin.String? = null

      while (true) {
        // "max" is index 0 and "min" is index 1. Any other result stops reading, and keys never
        // seen stay null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // A value that is not a String, such as a number, makes this cast throw
          // ClassCastException. The same applies to min.
          0 -> max = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
          1 -> min = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
          else -> break
        }
      }
      return OrderVoaFormQuery.OnCustomFormDateField(
          max = max,
          min = min
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OrderVoaFormQuery.OnCustomFormDateField) {
      toJsonMinMax(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "max",
      "min"
    )

    /**
     * Both keys are always written, whatever their values, inside an object the caller has opened.
     */
    fun toJsonMinMax(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderVoaFormQuery.OnCustomFormDateField
    ) {
      writer.name("max")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.max)
      writer.name("min")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.min)
    }
  }
