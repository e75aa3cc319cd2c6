/*
 * Holds a call-to-action card's data; title, button text, action type and __typename are never
 * null.
 */
package app.graphql.fragments

data class CallToActionCardFragment(
    val __typename: String,
    val title: String,
    val callToActionSubtitle: String?,
    val illustration: String?,
    val description: String?,
    val callToActionText: String,
    val actionType: String,
    val actionUrl: String?
)
