package app.loan.graphql

import app.graphql.adapter2.NameScalarAdapter
import loan.model.RecommendationWeightStatus

/**
 * Converts an AusComparableCategoryFragment to and from the reader and writer types. b fills four
 * nullable locals by the index returned for RESPONSE_NAMES and passes them straight to the
 * constructor, so a missing field becomes null rather than an error. a writes the same four names
 * in list order.
 */
object ComparisonResultAdapter : A3.b_2<AusComparableCategoryFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusComparableCategoryFragment {
    var _comparableAttributes: AusComparableCategoryFragment.ComparableAttributes? = null
    var _description: String? = null
    var _recommendations: List<AusComparableCategoryFragment.Recommendation>? = null
    var _status: RecommendationWeightStatus? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // comparableAttributes goes through LoanDetailsAdapter3, and recommendations through an
        // extra A3.d_2.a layer around TypenameChildAdapter; a uses identical chains, and the two
        // must change together so written output reads back the same way.
        0 -> _comparableAttributes = A3.d_2.b(A3.d_2.c(LoanDetailsAdapter3, false)).b(reader, customScalarAdapters)
        1 -> _description = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> _recommendations = A3.d_2.b(A3.d_2.a(A3.d_2.c(TypenameChildAdapter, true))).b(reader, customScalarAdapters)
        // NameScalarAdapter produces the RecommendationWeightStatus value.
        3 -> _status = A3.d_2.b(NameScalarAdapter).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusComparableCategoryFragment(
      _comparableAttributes,
      _description,
      _recommendations,
      _status,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: AusComparableCategoryFragment,
  ) {
    writer.n1("comparableAttributes")
    A3.d_2.b(A3.d_2.c(LoanDetailsAdapter3, false)).a(writer, customScalarAdapters, value.comparableAttributes)
    writer.n1("description")
    A3.d_2.i.a(writer, customScalarAdapters, value.description)
    writer.n1("recommendations")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(TypenameChildAdapter, true))).a(writer, customScalarAdapters, value.recommendations)
    writer.n1("status")
    A3.d_2.b(NameScalarAdapter).a(writer, customScalarAdapters, value.status)
  }

  private val RESPONSE_NAMES = listOf(
    "comparableAttributes", "description", "recommendations", "status",
  )
}
