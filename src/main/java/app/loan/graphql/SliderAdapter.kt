/*
 * Reads and writes CardSliderFragment: a required __typename, an optional sliderTitle through
 * TypenameAdapter3, and an optional cards list through TypenameButtonFragmentAdapter. b and a wrap
 * those adapters in identical A3.d_2 calls. The key written for typename is "__typename".
 */
package app.loan.graphql

public object SliderAdapter : A3.b_2<CardSliderFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      CardSliderFragment {
    var typename: String? = null
    var sliderTitle: CardSliderFragment.SliderTitle? = null
    var cards: List<CardSliderFragment.Card>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> sliderTitle =
            A3.d_2.b(A3.d_2.c(TypenameAdapter3,
            true)).b(reader, customScalarAdapters)
        // Unlike sliderTitle, cards gets an extra A3.d_2.a wrapping, which matches its List type.
        // Both fields pass true to A3.d_2.c, whereas the appraisal adapter passes false.
        2 -> cards =
            A3.d_2.b(A3.d_2.a(A3.d_2.c(TypenameButtonFragmentAdapter,
            true))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return CardSliderFragment(
      typename = typename!!,
      sliderTitle = sliderTitle,
      cards = cards
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: CardSliderFragment
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.typename)
    writer.n1("sliderTitle")
    A3.d_2.b(A3.d_2.c(TypenameAdapter3, true)).a(writer, customScalarAdapters, value.sliderTitle)
    writer.n1("cards")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(TypenameButtonFragmentAdapter, true))).a(writer, customScalarAdapters, value.cards)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "sliderTitle",
    "cards"
  )
}
