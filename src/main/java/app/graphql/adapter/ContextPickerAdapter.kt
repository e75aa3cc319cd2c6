/*
 * Converts BorrowerContextCheckQuery.Data, whose two keys hold nested objects.
 * contextPickerContext is delegated to SideMenuAdapter and loan to ActiveAdapter. b and a build
 * the same wrapped adapters, so reading and writing stay symmetric.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.BorrowerContextCheckQuery

object ContextPickerAdapter : b_2<BorrowerContextCheckQuery.Data> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      BorrowerContextCheckQuery.Data {
    var _contextPickerContext: BorrowerContextCheckQuery.ContextPickerContext? = null
    var _loan: BorrowerContextCheckQuery.Loan? = null
    while(true) {
      // Indexes 0 and 1 match the two FIELD_NAMES entries. Either key may be absent, which leaves
      // its property null in the resulting Data.
      when (reader.X0(FIELD_NAMES)) {
        0 -> _contextPickerContext =
            d_2.b(d_2.d(SideMenuAdapter,
            false)).b(reader, customScalarAdapters)
        1 -> _loan = d_2.b(d_2.d(ActiveAdapter,
            false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return BorrowerContextCheckQuery.Data(
      contextPickerContext = _contextPickerContext,
      loan = _loan
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: BorrowerContextCheckQuery.Data
  ) {
    writer.n1("contextPickerContext")
    d_2.b(d_2.d(SideMenuAdapter,
        false)).a(writer, customScalarAdapters, value.contextPickerContext)
    writer.n1("loan")
    d_2.b(d_2.d(ActiveAdapter,
        false)).a(writer, customScalarAdapters, value.loan)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "contextPickerContext",
    "loan"
  )
}
