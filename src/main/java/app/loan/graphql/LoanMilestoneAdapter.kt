/*
 * Reads and writes a LoanMilestoneFragment. The reader loop stores each recognized field by its
 * RESPONSE_NAMES index and builds the fragment after the loop. The writer passes each key, then
 * its value, in list order. The nested milestone definition goes through LoanMilestoneAdapter2
 * with the same wrapping in both directions.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object LoanMilestoneAdapter : b_2<LoanMilestoneFragment> {
  override fun b(reader: f_2, customScalarAdapters: o_2): LoanMilestoneFragment {
    var completed: Boolean? = null
    var isCurrentMilestone: Boolean? = null
    var notes: String? = null
    var status: String? = null
    var statusTime: String? = null
    var loanMilestoneDefinition: LoanMilestoneFragment.LoanMilestoneDefinition? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other result ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> completed = d_2.l.b(reader, customScalarAdapters)
        1 -> isCurrentMilestone = d_2.f.b(reader, customScalarAdapters)
        2 -> notes = d_2.i.b(reader, customScalarAdapters)
        3 -> status = d_2.i.b(reader, customScalarAdapters)
        4 -> statusTime = d_2.i.b(reader, customScalarAdapters)
        5 -> loanMilestoneDefinition = d_2.b(d_2.c(LoanMilestoneAdapter2, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only isCurrentMilestone, the one field read via d_2.f, is forced with !!, so a response
    // without it throws NullPointerException. The other five stay null when absent, and a repeated
    // key keeps its last value.
    return LoanMilestoneFragment(
      completed = completed,
      isCurrentMilestone = isCurrentMilestone!!,
      notes = notes,
      status = status,
      status_time = statusTime,
      loan_milestone_definition = loanMilestoneDefinition
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: LoanMilestoneFragment) {
    writer.n1("completed")
    d_2.l.a(writer, customScalarAdapters, value.completed)
    writer.n1("isCurrentMilestone")
    d_2.f.a(writer, customScalarAdapters, value.isCurrentMilestone)
    writer.n1("notes")
    d_2.i.a(writer, customScalarAdapters, value.notes)
    writer.n1("status")
    d_2.i.a(writer, customScalarAdapters, value.status)
    writer.n1("status_time")
    d_2.i.a(writer, customScalarAdapters, value.status_time)
    writer.n1("loan_milestone_definition")
    d_2.b(d_2.c(LoanMilestoneAdapter2, false)).a(writer, customScalarAdapters, value.loan_milestone_definition)
  }

  /**
   * isCurrentMilestone is camelCase while the other keys are snake_case, and the writer uses the
   * same strings. Each key's position must match its when branch; for example, index 5 selects
   * loan_milestone_definition.
   */
  private val RESPONSE_NAMES: List<String> = listOf("completed", "isCurrentMilestone", "notes", "status",
      "status_time", "loan_milestone_definition")
}
