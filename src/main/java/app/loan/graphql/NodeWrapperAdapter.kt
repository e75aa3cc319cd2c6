/*
 * Converts AusFindings.Observation, where AusFindings is the import alias for
 * graphql.AusFindingsType, by combining its __typename with the fields LenderMessageAdapter reads
 * from the same JSON object. Reading extracts __typename, rewinds, and lets the fragment adapter
 * parse the object from its start. Writing emits __typename and then calls
 * LenderMessageAdapter.write on the fragment.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodeWrapperAdapter : Adapter<AusFindings.Observation> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindings.Observation {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This rewind lets LenderMessageAdapter see the fields that the loop above already stepped
    // over.
    reader.rewind()
    val fragment = LenderMessageAdapter.fromJson(reader, customScalarAdapters)

    // Input without __typename throws NullPointerException at this !!.
    return AusFindings.Observation(__typename = _typename!!, ausFindingMessageType = fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindings.Observation) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindings.Observation) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LenderMessageAdapter.write(writer, customScalarAdapters, value.ausFindingMessageType)
  }
}
