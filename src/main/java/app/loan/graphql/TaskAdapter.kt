/*
 * Maps OnLoanDetailsLanleVan to and from a reader and writer; its only field is a required task of
 * the aliased type Task2. The nested task passes through ObjectTypeAdapter wrapped by d_2.c, with
 * true as the second argument, in both directions.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsBorrowerTasksFragment.Task as Task2
import app.loan.graphql.LoanDetailsBorrowerTasksFragment.OnLoanDetailsLanleVan
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object TaskAdapter : b_2<OnLoanDetailsLanleVan> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "task",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2):
      OnLoanDetailsLanleVan {
    var task: Task2? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Buffered object adapter for the nested task
        0 -> task = d_2.c(ObjectTypeAdapter, true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // task!! throws a NullPointerException if the loop ends without setting task.
    return OnLoanDetailsLanleVan(
      task = task!!
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: OnLoanDetailsLanleVan,
  ) {
    writer.n1("task")
    // This wrapper is built again on each call, with the same arguments as in b, so reading and
    // writing match.
    d_2.c(ObjectTypeAdapter, true).a(writer, customScalarAdapters, value.task)
  }
}
