/*
 * Converts an Error entry of SubmitComplianceQuestionsMutation, made of its __typename plus the
 * fields of a fragment read by TaskMessageAdapter. fromJson takes __typename first, rewinds to the
 * object's start and hands the reader to TaskMessageAdapter. writeValue writes __typename and then
 * the fragment's fields into the same object, which the caller opens and closes.
 */
package app.graphql.adapter

import app.graphql.SubmitComplianceQuestionsMutation.Error
import app.loan.graphql.TaskMessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithNodeAdapter : Adapter<Error> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Error,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Error {
    var typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->       typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from its start.
    reader.rewind()
    val obError = TaskMessageAdapter.fromJson(reader, customScalarAdapters)

        return Error(
    typename!!,

    obError
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Error,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adds its fields after __typename, and no braces of its own are written
        // here.
        TaskMessageAdapter.toJson(writer, customScalarAdapters, value.obError)
  }
}
