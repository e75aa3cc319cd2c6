/*
 * Holds a type name plus an optional document folder card fragment.
 */
package app.loan.graphql

data class CardSliderItemsFragment(
    val __typename: String,
    val documentFolderCardFragment: DocumentFolderCardFragment?,
)
