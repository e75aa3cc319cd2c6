/*
 * Pipeline totals plus per-milestone counts; the mappers set loanCount to the sum of the milestone
 * counts.
 */
package app.dashboard.network

data class LOPipelineNetwork(
  val loanAppCount: Int,
  val loanCount: Int,
  val milestones: List<PipelineMilestoneNetwork>
)
