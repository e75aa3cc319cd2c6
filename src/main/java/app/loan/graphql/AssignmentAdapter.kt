/*
 * Reads a LoanDetailsDisclosuresFragment.DisclosuresUserAssignment from a JSON object and writes
 * one back. fromJson collects assignmentType, assignmentLabel and assignmentStyle as strings in
 * whatever order they come, then requires all three; writeValue emits them in RESPONSE_NAMES
 * order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssignmentAdapter : Adapter<LoanDetailsDisclosuresFragment.DisclosuresUserAssignment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsDisclosuresFragment.DisclosuresUserAssignment {
    var assignmentType: String? = null
    var assignmentLabel: String? = null
    var assignmentStyle: String? = null

    while (true) {
      // The branch number is the name's index in RESPONSE_NAMES, so "assignmentStyle" (index 2)
      // lands in assignmentStyle; any other result stops the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> assignmentType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> assignmentLabel = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> assignmentStyle = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three are required: a missing name leaves its local null and the !! throws
    // NullPointerException.
    return LoanDetailsDisclosuresFragment.DisclosuresUserAssignment(
        assignmentType = assignmentType!!,
        assignmentLabel = assignmentLabel!!,
        assignmentStyle = assignmentStyle!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDetailsDisclosuresFragment.DisclosuresUserAssignment) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes only the three pairs, without opening or closing an object; the caller owns the object
   * boundaries.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDetailsDisclosuresFragment.DisclosuresUserAssignment) {
    writer.name("assignmentType")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.assignmentType)

    writer.name("assignmentLabel")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.assignmentLabel)

    writer.name("assignmentStyle")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.assignmentStyle)
  }

  private val RESPONSE_NAMES: List<String> = listOf("assignmentType", "assignmentLabel",
      "assignmentStyle")
}
