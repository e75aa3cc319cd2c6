/*
 * Describes a GraphQL query that fetches one loan application by GUID: its return, credit-order,
 * prequal and pre-approval flags, sent dates, import status, note and logs. document() returns
 * queryText, GuidAdapter11 writes the guid variable from this instance, and UserLoanAppAdapter4
 * parses the reply into the nested data classes below.
 */
package app.graphql

import app.graphql.adapter.UserLoanAppAdapter4
import app.graphql.adapter.GuidAdapter11
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

data class GetLoanAppDataQuery(val guid: String) : Query<GetLoanAppDataQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = "3d80374ca0bddd95d19faff35819004854df863c6c4601bf10aa399cbe547a37"
  override fun name(): String = "getLoanAppData"
  override fun document(): String = queryText()

  data class Data(val user_loan_app: User_loan_app?) : Query.Data

  /**
   * Property names and nesting mirror the selection set in queryText; only allow_return, status
   * and allow_prequal are non-null here.
   */
  data class User_loan_app(
    val allow_return: Boolean,
    val preapp_sent_date: Date?,
    val prequal_sent_date: Date?,
    val submitted_by_lo: Boolean?,
    val status: Status,
    val user_loan_app_note: User_loan_app_note?,
    val user_loan_app_logs: List<User_loan_app_log>?,
    val allow_credit_order: Boolean?,
    val allow_prequal: Boolean,
    val allow_pre_approval: Boolean?,
  )

  /**
   * updated_at is non-null while the note text itself may be null.
   */
  data class User_loan_app_note(val note: String?, val updated_at: Date)

  data class Status(val imported: Boolean)

  /**
   * Each log entry has a non-null id and created_at, but its label may be missing.
   */
  data class User_loan_app_log(val id: String, val label: String?, val created_at: Date)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GuidAdapter11.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserLoanAppAdapter4.obj()

  companion object {
    fun queryText(): String = "query getLoanAppData(\$guid: ID!) { user_loan_app(guid: \$guid) { allow_return preapp_sent_date prequal_sent_date submitted_by_lo status { imported } user_loan_app_note { note updated_at } user_loan_app_logs { id label created_at } allow_credit_order allow_prequal allow_pre_approval } }"
  }
}
