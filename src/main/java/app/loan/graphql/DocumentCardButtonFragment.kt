/*
 * Holds a document card button's display strings and the type and GUID of its document.
 */
package app.loan.graphql

data class DocumentCardButtonFragment(
        val __typename: String,
        val docButtonIcon: String,
        val docButtonIconColor: String,
        val title: String,
        val docButtonSubtitle: String,
        val docButtonActionIcon: String,
        val documentType: String,
        val documentGuid: String,
)
