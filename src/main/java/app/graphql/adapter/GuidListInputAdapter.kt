/*
 * Writes the guidList and completed variables of ActivityFeedMarkLoanTasksCompletedMutation;
 * values of this type are only written, never read back.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation

object GuidListInputAdapter : A3.b_2<ActivityFeedMarkLoanTasksCompletedMutation> {

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ActivityFeedMarkLoanTasksCompletedMutation {
    // Reading always fails with IllegalStateException; only a supports this type.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: ActivityFeedMarkLoanTasksCompletedMutation
  ) {
    writer.n1("guidList")
    A3.d_2.a(A3.d_2.a).toJson(writer, customScalarAdapters, value.guidList)

    writer.n1("completed")
    A3.d_2.f.a(writer, customScalarAdapters, value.completed)
  }
}
