/*
 * Converts a loan milestone entry of LoanDetailsLoanProgressFragment between JSON and Milestone.
 * Four fields are nullable, including the nested loan_milestone_definition object, which
 * StepAdapter decodes inside obj() and nullable() wrappers. isCurrentMilestone alone is required
 * and is read with the non-null BooleanAdapter. toJson writes the five keys in RESPONSE_NAMES
 * order.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsLoanProgressFragment.LoanMilestoneDefinition
import app.loan.graphql.LoanDetailsLoanProgressFragment.Milestone

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanMilestoneAdapter3 : Adapter<Milestone> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "status",
    "completed",
    "loan_id",
    "isCurrentMilestone",
    "loan_milestone_definition"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Milestone {
    var status: String? = null
    var completed: Boolean? = null
    // loanId holds the loan_id key, and the Milestone property keeps the snake_case JSON name.
    var loanId: String? = null
    var isCurrentMilestone: Boolean? = null
    var loanMilestoneDefinition: LoanMilestoneDefinition? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> completed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> loanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> isCurrentMilestone = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // For {"isCurrentMilestone": true, "loan_milestone_definition": null}, nullable() returns
        // null here, and the milestone is built with only that flag set.
        4 -> loanMilestoneDefinition = StepAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If isCurrentMilestone never appears, the !! throws a NullPointerException. The other four
    // fields may be missing and stay null.
    return Milestone(
      status = status,
      completed = completed,
      loan_id = loanId,
      isCurrentMilestone = isCurrentMilestone!!,
      loan_milestone_definition = loanMilestoneDefinition
    )
  }

  /**
   * Emits name/value pairs without opening an object, so it relies on the caller having started
   * one.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Milestone) {
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("completed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
    writer.name("loan_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_id)
    writer.name("isCurrentMilestone")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentMilestone)
    writer.name("loan_milestone_definition")
    StepAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.loan_milestone_definition)
  }
}
