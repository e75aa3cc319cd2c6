/*
 * Holds a logo's icon URL and name, both optional.
 */
package app.graphql.fragments

data class EhLogosFragment(
    val iconUrl: String?,
    val name: String?
)
