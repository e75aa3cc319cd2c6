/*
 * Converts a LoanDetailsButtonFragment.OnLoanDetailsButton to and from a stream of named fields. b
 * fills title, action and icon from whichever fields arrive, in any order, then builds the object.
 * a writes the same three names in a fixed order. Only title is required.
 */
package app.loan.graphql

object ActionItemAdapter : A3.b_2<LoanDetailsButtonFragment.OnLoanDetailsButton> {
    private val RESPONSE_NAMES = listOf("title", "action", "icon")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsButtonFragment.OnLoanDetailsButton {
        var title_: String? = null
        var action: String? = null
        var icon: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> title_ = A3.d_2.a.b(reader, customScalarAdapters)
                1 -> action = A3.d_2.i.b(reader, customScalarAdapters)
                2 -> icon = A3.d_2.i.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // title_!! throws a NullPointerException when no title field was read; action and icon may
        // stay null.
        return LoanDetailsButtonFragment.OnLoanDetailsButton(title_!!, action, icon)
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanDetailsButtonFragment.OnLoanDetailsButton) {
        writer.n1("title")
        A3.d_2.a.a(writer, customScalarAdapters, value.title)
        writer.n1("action")
        A3.d_2.i.a(writer, customScalarAdapters, value.action)
        writer.n1("icon")
        A3.d_2.i.a(writer, customScalarAdapters, value.icon)
    }
}
