/*
 * Holds an expansion card's optional title, item list and footer strings; the title and each item
 * pair a __typename with a non-null nested fragment.
 */
package app.graphql.fragments

data class ExpansionCardFragment(
  val __typename: String,
  val cardTitle: CardTitle?,
  val items: List<Item>?,
  val footerAction: String?,
  val footerText: String?,
) {
  data class CardTitle(
    val __typename: String,
    val titleFragment: TitleFragment,
  )

  data class Item(
    val __typename: String,
    val cardContentItemsFragment: CardContentItemsFragment,
  )
}
