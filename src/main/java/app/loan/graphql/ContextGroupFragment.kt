package app.loan.graphql

/**
 * Holds a titled group of rows; each Row carries its __typename and four nullable fragment fields.
 */
data class ContextGroupFragment(
  val title: String,
  val rows: List<Row>
) {
  data class Row(
    val __typename: String,
    val propertyCardFragment: PropertyCardFragment?,
    val titleFragment: TitleFragment?,
    val smallButtonFragment: SmallButtonFragment?,
    val spacerFragment: SpacerFragment?,
  )
}
