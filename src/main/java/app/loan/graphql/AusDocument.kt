/*
 * Holds a document's file URL, guid and name, all of them required non-null strings.
 */
package app.loan.graphql

data class AusDocument(
  val fileUrl: String,
  val guid: String,
  val name: String
)
