/*
 * Mutable data holder pairing a document name with its description.
 */
package app.documents

data class DocDefinition(
    var name: String,
    var description: String,
)
