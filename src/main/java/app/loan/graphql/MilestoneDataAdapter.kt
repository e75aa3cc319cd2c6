/*
 * Converts a milestone entry, a required current-milestone flag plus an optional nested
 * definition, between JSON and LoanMilestone. NameAdapter2 decodes and encodes the nested
 * definition, wrapped here for object and null handling.
 */
package app.loan.graphql

import app.loan.graphql.SylaVio.LoanMilestoneDefinition
import app.loan.graphql.SylaVio.LoanMilestone

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MilestoneDataAdapter: Adapter<LoanMilestone> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "isCurrentMilestone",
    "loan_milestone_definition"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanMilestone {
    var currentMilestone: Boolean? = null
    var loanMilestoneDefinition: LoanMilestoneDefinition? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currentMilestone = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads the nested object's braces, and nullable() accepts a JSON null in place of
        // the object.
        1 -> loanMilestoneDefinition = NameAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without isCurrentMilestone throws at !!, while a missing or null
    // loan_milestone_definition yields null.
    return LoanMilestone(
      currentMilestone!!,
      loanMilestoneDefinition
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanMilestone,
  ) {
    writer.name("isCurrentMilestone")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentMilestone)
    writer.name("loan_milestone_definition")
    NameAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loan_milestone_definition)
  }
}
