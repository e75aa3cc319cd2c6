/*
 * Holds a divider's GraphQL type name and an optional show flag.
 */
package app.graphql.fragments

data class DividerFragment(
    val __typename: String,
    val show: Boolean?,
)
