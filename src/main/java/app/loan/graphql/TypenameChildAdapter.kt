/*
 * Maps AusComparableCategoryFragment.Recommendation, a __typename plus an ausRecommendation, to
 * and from a reader and writer. b reads the typename first, calls reader.S(), then hands the same
 * reader to MessageAdapter2. a writes the typename, then calls MessageAdapter2.toJson on the same
 * writer without writing a field name for it.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object TypenameChildAdapter : b_2<AusComparableCategoryFragment.Recommendation> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2):
      AusComparableCategoryFragment.Recommendation {
    var typename: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.S()
    val ausRecommendation = MessageAdapter2.fromJson(reader, customScalarAdapters)
    // typename!! is checked only after MessageAdapter2 has already read, so a missing typename
    // throws a NullPointerException here.
    return AusComparableCategoryFragment.Recommendation(
      __typename = typename!!,
      ausRecommendation = ausRecommendation
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AusComparableCategoryFragment.Recommendation,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    MessageAdapter2.toJson(writer, customScalarAdapters, value.ausRecommendation)
  }
}
