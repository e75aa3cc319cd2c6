/*
 * Maps LoanMilestoneDefinition, which has a name, a description and a numeric step, to and from a
 * reader and writer. b collects the fields by index, and a writes them back in RESPONSE_NAMES
 * order.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsLoanProgressFragment.LoanMilestoneDefinition
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object StepAdapter : b_2<LoanMilestoneDefinition> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
    "description",
    "step",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2):
      LoanMilestoneDefinition {
    var name: String? = null
    var description: String? = null
    var step: Int? = null

    // name and description share d_2.i, while step uses d_2.k. No field is required, so a missing
    // one stays null and building the object never fails because of it.
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> name = d_2.i.b(reader, customScalarAdapters)
        1 -> description = d_2.i.b(reader, customScalarAdapters)
        2 -> step = d_2.k.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanMilestoneDefinition(
      name = name,
      description = description,
      step = step
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: LoanMilestoneDefinition,
  ) {
    writer.n1("name")
    d_2.i.a(writer, customScalarAdapters, value.name)
    writer.n1("description")
    d_2.i.a(writer, customScalarAdapters, value.description)
    writer.n1("step")
    d_2.k.a(writer, customScalarAdapters, value.step)
  }
}
