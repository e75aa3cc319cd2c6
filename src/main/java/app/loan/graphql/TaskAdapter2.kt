package app.loan.graphql

/**
 * Reads and writes LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask, which holds one required
 * task object. The task is handled by DetailAdapter, with the same wrapping used when reading and
 * writing.
 */
object TaskAdapter2 : A3.b_2<LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask> {
    private val RESPONSE_NAMES = listOf("task")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask {
        var task_: LoanDetailsLoanTaskFragment.Task2? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> task_ = A3.d_2.c(DetailAdapter, true).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // task_!! throws a NullPointerException when no task field was read.
        return LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask(task_!!)
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask) {
        writer.n1("task")
        A3.d_2.c(DetailAdapter, true).a(writer, customScalarAdapters, value.task)
    }
}
