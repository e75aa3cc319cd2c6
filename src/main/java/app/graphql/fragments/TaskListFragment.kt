/*
 * Holds a list item's type name and an optional fragment for each item kind it may be.
 */
package app.graphql.fragments

data class TaskListFragment(
    val __typename: String,
    val titleFragment: TitleFragment?,
    val taskCardFragment: TaskCardFragment?,
    val zeroStateCardFragment: ZeroStateCard?,
    val spacerFragment: SpacerFragment?,
    val smallButtonFragment: SmallButtonFragment?,
)
