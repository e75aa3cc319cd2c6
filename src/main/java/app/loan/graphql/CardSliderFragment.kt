/*
 * Holds one card slider as plain values: a type name, an optional title and an optional list of
 * cards. Each Card and the SliderTitle pair their own type name with a nested fragment. Equality,
 * hashing and printing are written out by hand over every property, so two instances built from
 * the same data are equal and hash alike.
 */
package app.loan.graphql

public class CardSliderFragment(
  public val typename: String,
  public val sliderTitle: SliderTitle?,
  public val cards: List<Card>?,
) {
  /**
   * A null title or card list on both sides counts as equal. Card lists match only when they have
   * the same length and equal cards in the same order, checked through Card.equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CardSliderFragment) return false
    if (typename != other.typename) return false
    if (sliderTitle != other.sliderTitle) return false
    if (cards != other.cards) return false
    return true
  }

  /**
   * Each step multiplies by 31 before adding the next property, and a null title or list adds 0.
   * With both null the result is 31 * 31 * typename.hashCode(), that is 961 times it.
   */
  public override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (sliderTitle?.hashCode() ?: 0)
    result = 31 * result + (cards?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "CardSliderFragment(__typename=$typename, sliderTitle=$sliderTitle, cards=$cards)"

  /**
   * Both parts of a card are required, unlike the slider's title and card list.
   */
  public class Card(
    public val typename: String,
    public val cardSliderItemsFragment: CardSliderItemsFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Card) return false
      if (typename != other.typename) return false
      if (cardSliderItemsFragment != other.cardSliderItemsFragment) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + cardSliderItemsFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "Card(__typename=$typename, cardSliderItemsFragment=$cardSliderItemsFragment)"
  }

  public class SliderTitle(
    public val typename: String,
    public val titleFragment: TitleFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SliderTitle) return false
      if (typename != other.typename) return false
      if (titleFragment != other.titleFragment) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + titleFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "SliderTitle(__typename=$typename, titleFragment=$titleFragment)"
  }
}
