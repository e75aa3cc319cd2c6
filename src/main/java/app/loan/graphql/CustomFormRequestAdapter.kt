/*
 * Reads and writes a LoanDetailsCustomFormRequestFragment. The typename is read first, and the
 * nested form request is read through FormRequestAdapter only when a type check on that typename
 * against "CustomFormRequest" passes. Writing mirrors this: the typename is always written, and
 * the nested part only when present.
 */
package app.loan.graphql

object CustomFormRequestAdapter : A3.b_2<LoanDetailsCustomFormRequestFragment> {
    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsCustomFormRequestFragment {
      var _typename: String? = null

      while (true) {
        when (reader.X0(CustomFormRequestAdapter.fieldNames)) {
          0 -> _typename = A3.d_2.a.b(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing typename is fatal, since the type check below needs it, so reading fails with
      // IllegalStateException rather than returning a partial fragment.
      val __typename = _typename ?: throw IllegalStateException("__typename was not found")

      // This stays null when the type check fails, which gives a fragment carrying only the
      // typename.
      var onCustomFormRequest: LoanDetailsCustomFormRequestFragment.OnCustomFormRequest? = null
      if (A3.k_2.b(A3.k_2.c("CustomFormRequest"), customScalarAdapters.e().b(), __typename, customScalarAdapters.e(), null)) {
        reader.S()
        onCustomFormRequest = FormRequestAdapter.fromJson(reader, customScalarAdapters)
      }

      return LoanDetailsCustomFormRequestFragment(
        __typename = __typename,
        onCustomFormRequest = onCustomFormRequest
      )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanDetailsCustomFormRequestFragment) {
      writer.n1("__typename")
      A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
      // A null nested part writes nothing after the typename, matching a failed type check on
      // read.
      value.onCustomFormRequest?.let { FormRequestAdapter.toJson(writer, customScalarAdapters, it) }
    }

    private val fieldNames = listOf(
      "__typename"
    )
  }
