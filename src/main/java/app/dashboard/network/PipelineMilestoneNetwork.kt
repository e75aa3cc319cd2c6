/*
 * One pipeline stage: its display name, its id and the number of loans in it.
 */
package app.dashboard.network

data class PipelineMilestoneNetwork(
  val name: String,
  val id: String,
  val count: Int
)
