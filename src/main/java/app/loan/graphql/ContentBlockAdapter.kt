/*
 * Reads and writes ValvoRioItemsFragment, a block that carries its __typename plus one nullable
 * field for each possible fragment. Reading first collects __typename, then tests it against six
 * type conditions in a fixed order: SmallButton, Title, Spacer, CardSlider, HeroBanner,
 * DocumentCardButton. Each matching fragment adapter then reads from the one shared reader.
 * Writing mirrors this, putting __typename first and then each non-null fragment through the same
 * adapter, in the same order.
 */
package app.loan.graphql

public object ContentBlockAdapter : A3.b_2<ValvoRioItemsFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ValvoRioItemsFragment {
    var typename: String? = null
    while(reader.X0(TYPENAMES) == 0) {
      typename = A3.d_2.a.b(reader, customScalarAdapters)
    }

    // Fails with IllegalStateException and the message "__typename was not found" when the key
    // never appeared, because every type check below needs the name.
    check(typename != null) {
      "__typename was not found"
    }

    // Each fragment is read only when the typename matches its type condition
    val smallButtonFragment: SmallButtonFragment? = if (A3.k_2.b(A3.k_2.c("SmallButton"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      // reader.S() is called before every fragment read, so each matching adapter is started the
      // same way on the shared reader.
      reader.S()
      ActionItemFragmentAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    val titleFragment: TitleFragment? = if (A3.k_2.b(A3.k_2.c("Title"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      TitleFragmentAdapter.b(reader, customScalarAdapters)
    } else {
      null
    }
    val spaceFragment: SpacerFragment? = if (A3.k_2.b(A3.k_2.c("Spacer"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      SpaceAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    val sliderFragment: CardSliderFragment? = if (A3.k_2.b(A3.k_2.c("CardSlider"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      SliderAdapter.b(reader, customScalarAdapters)
    } else {
      null
    }
    val heroBannerFragment: HeroBannerFragment? = if (A3.k_2.b(A3.k_2.c("HeroBanner"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      HeroBannerFragmentAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    val documentCardButtonFragment: DocumentCardButtonFragment? = if (A3.k_2.b(A3.k_2.c("DocumentCardButton"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      DocumentButtonAdapter.b(reader, customScalarAdapters)
    } else {
      null
    }

    // Fragments whose conditions did not match stay null in the result; the typename is stored as
    // read.
    return ValvoRioItemsFragment(
        __typename = typename,
        smallButtonFragment = smallButtonFragment,
        titleFragment = titleFragment,
        spacerFragment = spaceFragment,
        cardSliderFragment = sliderFragment,
        heroBannerFragment = heroBannerFragment,
        documentCardButtonFragment = documentCardButtonFragment
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: ValvoRioItemsFragment) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: ValvoRioItemsFragment) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)

    // Only non-null fragments are written, so a block whose only non-null fragment is
    // titleFragment writes __typename followed by the title fragment alone, with nothing for the
    // other five.
    if(value.smallButtonFragment != null) {
      ActionItemFragmentAdapter.toJson(writer, customScalarAdapters,
          value.smallButtonFragment)

    }
    if(value.titleFragment != null) {
      TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment)

    }
    if(value.spacerFragment != null) {
      SpaceAdapter.toJson(writer, customScalarAdapters, value.spacerFragment)

    }
    if(value.cardSliderFragment != null) {
      SliderAdapter.toJson(writer, customScalarAdapters, value.cardSliderFragment)

    }
    if(value.heroBannerFragment != null) {
      HeroBannerFragmentAdapter.toJson(writer, customScalarAdapters, value.heroBannerFragment)

    }
    if(value.documentCardButtonFragment != null) {
      DocumentButtonAdapter.toJson(writer, customScalarAdapters, value.documentCardButtonFragment)

    }
  }


  /**
   * Single key, so the read loop ends as soon as reader.X0 returns anything other than 0.
   */
  private val TYPENAMES: List<String> = listOf("__typename")}
