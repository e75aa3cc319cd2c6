/*
 * Converts LoanMilestoneDefinition in both directions. b fills six local variables from a reader
 * and builds the definition from them. a sends the same six entries to a writer, in the same order
 * as FIELDS, the shared key list.
 */
package app.loan.graphql

import app.loan.graphql.LoanMilestoneFragment.LoanMilestoneDefinition

object LoanMilestoneAdapter2 : A3.b_2<LoanMilestoneDefinition> {
  override fun b(
    reader: E3.f_2,
    customScalarAdapters: A3.o_2,
  ): LoanMilestoneDefinition {
    // Every field starts null and none is checked, so a key that never appears leaves that
    // property null rather than failing.
    var step: Int? = null
    var name: String? = null
    var description: String? = null
    var client_msg: String? = null
    var partner_msg: String? = null
    var originator_msg: String? = null

    while (true) {
      // Branch numbers are positions in FIELDS: 0 is step and 5 is originator_msg. Reordering
      // FIELDS without changing the branches would put values into the wrong properties.
      when (reader.X0(FIELDS)) {
        0 -> step = A3.d_2.k.b(reader, customScalarAdapters)
        1 -> name = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> description = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> client_msg = A3.d_2.i.b(reader, customScalarAdapters)
        4 -> partner_msg = A3.d_2.i.b(reader, customScalarAdapters)
        5 -> originator_msg = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanMilestoneDefinition(step, name, description, client_msg, partner_msg, originator_msg)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanMilestoneDefinition,
  ) {
    writer.n1("step")
    A3.d_2.k.a(writer, customScalarAdapters, value.step)
    writer.n1("name")
    A3.d_2.i.a(writer, customScalarAdapters, value.name)
    writer.n1("description")
    A3.d_2.i.a(writer, customScalarAdapters, value.description)
    writer.n1("client_msg")
    A3.d_2.i.a(writer, customScalarAdapters, value.client_msg)
    writer.n1("partner_msg")
    A3.d_2.i.a(writer, customScalarAdapters, value.partner_msg)
    writer.n1("originator_msg")
    A3.d_2.i.a(writer, customScalarAdapters, value.originator_msg)
  }

  private val FIELDS = listOf("step", "name", "description", "client_msg", "partner_msg", "originator_msg")
}
