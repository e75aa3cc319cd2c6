/*
 * Card data for one task: eight fields including __typename are required, while urgent,
 * taskStatus, guid, activationRoute, docGuids and unactionableText may be null.
 */
package app.graphql.fragments

data class TaskCardFragment(
  val __typename: String,
  val title: String,
  val subtitle: String,
  val taskCardFragmentIcon: String,
  val accentColor: String,
  val action: String,
  val urgent: Boolean?,
  val taskStatus: String?,
  val taskCardFragmentActionIcon: String,
  val guid: String?,
  val guidType: String,
  val activationRoute: String?,
  val docGuids: List<String>?,
  val unactionableText: String?
)
