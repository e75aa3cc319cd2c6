/*
 * Converts the Loan selection, which holds one nullable active flag, between JSON and the Loan
 * model. fromJson keeps reading while selectName returns 0 and then builds Loan from whatever was
 * seen. toJson goes through writeValue, which writes the key and value but no object braces, so
 * the caller must already have opened the object.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextCheckQuery.Loan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActiveAdapter : Adapter<Loan> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "active"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Loan,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan {
    // Stays null when the response has no active key, so Loan gets null rather than an error.
    var active: Boolean? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->       active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        return Loan(
    active
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Loan,
  ) {
        writer.name("active")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
  }
}
