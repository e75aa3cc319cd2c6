/*
 * Models one step of a loan's progress and converts it between a nested JSON shape, a GraphQL
 * fragment and a map. JSON input keeps the step's own fields at the top level and its definition
 * fields under "loan_milestone_definition". toMap writes the same nested layout that fromJson
 * reads, so its output can be fed back through jsonFactory.
 */
package app.loan2

import app.loan.graphql.LoanMilestoneFragment
import app.util.getBoolean
import app.util.getInt
import app.util.getObject
import app.util.getStringOrEmpty
import app.util.isTruthy
import org.json.JSONObject

data class LoanMilestone(
  val isComplete: Boolean = false,
  val step: Int = 0,
  val name: String = "",
  val description: String = "",
  val clientMessage: String = "",
  val partnerMessage: String = "",
  val originatorMessage: String = "",
  val statusMessageCompleted: String = "",
  val statusMessageInProgress: String = "",
  val statusMessageNotStarted: String = "",
  val isCurrentMilestone: Boolean = false
) {

  /**
   * description is written twice, as top-level "notes" and inside the definition. fromJson reads
   * it back only from "notes", so a round trip through jsonFactory keeps the value.
   */
  fun toMap() : Map<String, Any> {
    return mapOf(
      "completed" to isComplete,
      "isCurrentMilestone" to isCurrentMilestone,
      "notes" to description,
      "loan_milestone_definition" to mapOf(
        "step" to step,
        "name" to name,
        "description" to description,
        "client_msg" to clientMessage,
        "partner_msg" to partnerMessage,
        "originator_msg" to originatorMessage,
        "status_msg_completed" to statusMessageCompleted,
        "status_msg_in_progress" to statusMessageInProgress,
        "status_msg_not_started" to statusMessageNotStarted
      )
    )
  }

  companion object {

    private fun fromJson(it: JSONObject): LoanMilestone {
      // Every definition-level field below is read from this nested object, not from the top-level
      // one.
      val definition = it.getObject("loan_milestone_definition")
      return LoanMilestone(
        isComplete = it.getBoolean("completed", false),
        step = definition.getInt("step", 0),
        name = definition.getStringOrEmpty("name"),
        description = it.getStringOrEmpty("notes"),
        clientMessage = definition.getStringOrEmpty("client_msg"),
        partnerMessage = definition.getStringOrEmpty("partner_msg"),
        originatorMessage = definition.getStringOrEmpty("originator_msg"),
        statusMessageCompleted = definition.getStringOrEmpty("status_msg_completed"),
        statusMessageInProgress = definition.getStringOrEmpty("status_msg_in_progress"),
        statusMessageNotStarted = definition.getStringOrEmpty("status_msg_not_started"),
        isCurrentMilestone = it.getBoolean("isCurrentMilestone", false)
      )
    }

    /**
     * Unlike fromJson, description comes from the definition rather than from notes. The three
     * status messages are never set, so they stay "". A missing definition falls back to step 0
     * and "" for each text field.
     */
    private fun fromModel(it: LoanMilestoneFragment): LoanMilestone {
      return LoanMilestone(
        isComplete = it.completed.isTruthy(),
        step = it.loan_milestone_definition?.step ?: 0,
        name = it.loan_milestone_definition?.name ?: "",
        description = it.loan_milestone_definition?.description ?: "",
        clientMessage = it.loan_milestone_definition?.client_msg ?: "",
        partnerMessage = it.loan_milestone_definition?.partner_msg ?: "",
        originatorMessage = it.loan_milestone_definition?.originator_msg ?: "",
        isCurrentMilestone = it.isCurrentMilestone
      )
    }

    val jsonFactory: Function1<JSONObject, LoanMilestone> = { fromJson(it) }
    val modelFactory: Function1<LoanMilestoneFragment, LoanMilestone> = { fromModel(it) }
  }
}
