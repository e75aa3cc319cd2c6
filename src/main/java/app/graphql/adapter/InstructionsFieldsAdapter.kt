/*
 * Converts the Structure object of OrderVoaFormQuery, which holds a nullable list of field strings
 * and nullable instructions text, between JSON and Kotlin. fromJson starts both values at null,
 * fills whichever keys selectName matches and stops at the first index with no branch. Neither
 * field is forced with !!, so an object with no matching keys yields a Structure with both fields
 * null. writeValue always writes both names, using the same adapters that fromJson reads with.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import A3.d_2.list
import A3.d_2.nullable

object InstructionsFieldsAdapter: Adapter<OrderVoaFormQuery.Structure> {
  private val responseNames: List<String> = listOf(
  		"fields",
  		"instructions"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Structure {
    var _fields: List<String>? = null
    var _instructions: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // fields
          _fields = nullable(list(StringAdapter)).fromJson(reader, customScalarAdapters)
        }

        1-> {
          // instructions
          _instructions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.OrderVoaFormQuery.Structure(
            fields = _fields,
            instructions = _instructions
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.OrderVoaFormQuery.Structure
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.OrderVoaFormQuery.Structure
  ) {
    writer.name("fields")
    nullable(list(StringAdapter)).toJson(writer, customScalarAdapters, value.fields as List<String>?)

    writer.name("instructions")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.instructions)
  }
}
