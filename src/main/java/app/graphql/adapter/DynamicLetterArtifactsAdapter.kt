/*
 * Reads and writes DynamicLettersForLoanQuery.DynamicLettersData, which carries an optional list
 * named dynamicLetterArtifacts. The adapter chain is nullable around list around obj, so
 * DynamicLetterArtifactAdapter is the adapter given the element objects. fromJson collects the
 * field through a key loop, and toJson emits it via writeValue.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DynamicLetterArtifactsAdapter : Adapter<DynamicLettersForLoanQuery.DynamicLettersData> {
  private val RESPONSE_NAMES = listOf(
    "dynamicLetterArtifacts",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DynamicLettersForLoanQuery.DynamicLettersData) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      DynamicLettersForLoanQuery.DynamicLettersData {
    // Null when the key is absent, so callers must tell a missing field apart from a list that
    // holds zero artifacts.
    var dynamicLetterArtifacts: List<DynamicLettersForLoanQuery.DynamicLetterArtifact>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is dynamicLetterArtifacts, and the whole array is read in this one branch. Any
        // other selectName result ends the loop.
        0 -> dynamicLetterArtifacts = Adapters.nullable(Adapters.list(Adapters.obj(DynamicLetterArtifactAdapter))).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return DynamicLettersForLoanQuery.DynamicLettersData(
      dynamicLetterArtifacts = dynamicLetterArtifacts
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DynamicLettersForLoanQuery.DynamicLettersData,
  ) {
    writer.name("dynamicLetterArtifacts")
    // Uses the same nullable-list-of-object chain as fromJson, so the shape written here matches
    // what this adapter reads.
    Adapters.nullable(Adapters.list(Adapters.obj(DynamicLetterArtifactAdapter))).toJson(writer, customScalarAdapters,
        value.dynamicLetterArtifacts)
  }
}
