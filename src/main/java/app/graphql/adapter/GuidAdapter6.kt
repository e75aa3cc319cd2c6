/*
 * Reads and writes a dynamic-letter artifact that carries a single guid value. The read loop ends
 * on any selector result other than 0.
 */
package app.graphql.adapter

import app.graphql.LoanAppDynamicLettersQuery

public object GuidAdapter6 : A3.b_2<LoanAppDynamicLettersQuery.Artifact>
    {
  private val FIELD_NAMES: List<String> = listOf("guid")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanAppDynamicLettersQuery.Artifact {
    var guid: String? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanAppDynamicLettersQuery.Artifact(
    guid!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanAppDynamicLettersQuery.Artifact
  ) {
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
  }
}
