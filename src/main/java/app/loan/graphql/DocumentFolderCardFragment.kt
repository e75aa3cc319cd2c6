/*
 * Immutable card data made of five required strings, including __typename.
 */
package app.loan.graphql

data class DocumentFolderCardFragment(
    val __typename: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val guid: String,
)
