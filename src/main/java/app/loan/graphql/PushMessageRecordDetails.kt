/*
 * Holds one push message record: required id, title, message, read flag and creation date, plus an
 * optional sender and loan context.
 */
package app.loan.graphql

import java.util.Date

data class PushMessageRecordDetails(
  val id: String,
  val effective_title: String,
  val message: String,
  val action_type: String?,
  val detail: String?,
  val marked_as_read: Boolean,
  val created_at: Date,
  val from_user: From_user?,
  val loanGuid: String?,
  val loanAppGuid: String?,
  val contextTitle: String?
) {
  data class From_user(
    val name: String?,
    val email: String?
  )
}
