/*
 * Converts a definition object that holds only an optional name between JSON and
 * LoanMilestoneDefinition. MilestoneDataAdapter uses it for the nested loan_milestone_definition
 * field.
 */
package app.loan.graphql

import app.loan.graphql.SylaVio.LoanMilestoneDefinition
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter2: Adapter<LoanMilestoneDefinition> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "name"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanMilestoneDefinition {
    var name: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name is not an error: the result then carries null.
    return LoanMilestoneDefinition(
      name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanMilestoneDefinition,
  ) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
