/*
 * Marks push message records as read for a loan or a loan application. It returns the IDs of the
 * updated records together with the unread_count, total_count and subtitle from the
 * PushMessageRecordMetaData fragment. Both identifiers are declared as nullable ID arguments, so
 * either one may be sent.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.LoanIdentifiersAdapter
import app.graphql.adapter.MarkPushRecordsReadDataAdapter
import app.loan.graphql.PushMessageMetaData

/**
 * Each variable is an Optional, where Absent and Present(null) are distinct states. Equality as a
 * data class compares both.
 */
data class MarkAllPushMessageRecordsAsReadMutation(
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
) : Mutation<MarkAllPushMessageRecordsAsReadMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun document(): String = DOCUMENT

  override fun name(): String = "MarkAllPushMessageRecordsAsRead"

  override fun id(): String =
      "dc2629cc731541e21419ac87699e73f50dfed6a0ec378087d598ac66a499411d"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    LoanIdentifiersAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      MarkPushRecordsReadDataAdapter.obj()

  data class Data(
    val mark_all_push_message_records_as_read: Mark_all_push_message_records_as_read?,
  ) : Mutation.Data

  /**
   * Only the outer result field may be null. Inside it, the ID list and the service object are
   * declared non-null.
   */
  data class Mark_all_push_message_records_as_read(
    val updated_push_message_record_ids: List<String>,
    val push_message_record_service: Push_message_record_service,
  )

  /**
   * __typename is requested next to the fragment spread in the document. pushMessageRecordMetaData
   * holds the fields that fragment selects.
   */
  data class Push_message_record_service(
    val __typename: String,
    val pushMessageRecordMetaData: PushMessageMetaData,
  )

  companion object {
    val DOCUMENT: String =
        "mutation MarkAllPushMessageRecordsAsRead(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { mark_all_push_message_records_as_read(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { updated_push_message_record_ids push_message_record_service { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
  }
}
