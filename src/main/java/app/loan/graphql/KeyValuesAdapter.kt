/*
 * Reads and writes the object that carries one keyValues list for
 * LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues. b loops until the index matched against
 * RESPONSE_NAMES is anything other than 0. a writes the single key and then the list through the
 * same KeyValueAdapter wrapping that b uses, so the read and write shapes match.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsKeyValuesFragment.KeyValue as KeyValues

public object KeyValuesAdapter :
    A3.b_2<LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues> {
  private val RESPONSE_NAMES: List<String> = listOf("keyValues")

  public override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues {
    var keyValues: List<KeyValues>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> keyValues =
            A3.d_2.a(A3.d_2.c(KeyValueAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! makes keyValues mandatory: input that never reaches branch 0 throws
    // NullPointerException here.
    return LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues(
      keyValues = keyValues!!
    )
  }

  public override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues,
  ) {
    writer.n1("keyValues")
    A3.d_2.a(A3.d_2.c(KeyValueAdapter, false)).a(writer, customScalarAdapters,
        value.keyValues)
  }
}
