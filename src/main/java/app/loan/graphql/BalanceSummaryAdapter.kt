/*
 * Converts between a stream of named fields and a DrawsFragment: b reads totalBalance,
 * previousBalance, recaptured and balanceTypes into local nullable holders and then builds the
 * fragment, and a writes the same four keys back in that order. Nested objects go to
 * TransactionSummaryAdapter and DrawSummaryAdapter, each wrapped by A3.d_2 helpers. No field is
 * required, so a missing key simply leaves that property null.
 */
package app.loan.graphql

object BalanceSummaryAdapter : A3.b_2<DrawsFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): DrawsFragment {
    var _totalBalance: Double? = null
    var _previousBalance: Double? = null
    var _recaptured: DrawsFragment.Recaptured? = null
    var _balanceTypes: List<DrawsFragment.BalanceType>? = null
    while (true) {
      // Arm numbers are positions in RESPONSE_NAMES, so reordering that list means renumbering
      // these arms. Any other result ends the loop, and a key seen twice keeps its last value
      // because each arm overwrites its holder.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _totalBalance = A3.d_2.j.b(reader, customScalarAdapters)
        1 -> _previousBalance = A3.d_2.j.b(reader, customScalarAdapters)
        2 -> _recaptured = A3.d_2.b(A3.d_2.d(TransactionSummaryAdapter, false)).b(reader, customScalarAdapters)
        // nullable list of object entries
        3 -> _balanceTypes = A3.d_2.b(A3.d_2.a(A3.d_2.d(DrawSummaryAdapter, false))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return DrawsFragment(_totalBalance, _previousBalance, _recaptured, _balanceTypes)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: DrawsFragment
  ) {
    writer.n1("totalBalance")
    A3.d_2.j.a(writer, customScalarAdapters, value.totalBalance)
    writer.n1("previousBalance")
    A3.d_2.j.a(writer, customScalarAdapters, value.previousBalance)
    writer.n1("recaptured")
    A3.d_2.b(A3.d_2.d(TransactionSummaryAdapter, false)).a(writer, customScalarAdapters, value.recaptured)
    writer.n1("balanceTypes")
    A3.d_2.b(A3.d_2.a(A3.d_2.d(DrawSummaryAdapter, false))).a(writer, customScalarAdapters,
        value.balanceTypes)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "totalBalance",
    "previousBalance",
    "recaptured",
    "balanceTypes",
  )
}
