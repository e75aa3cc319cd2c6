/*
 * Holds a subtitle text with its type name and an optional icon.
 */
package app.graphql.fragments

data class TidbitSubtitleFragment(
    val __typename: String,
    val subtitle: String,
    val icon: String?,
)
