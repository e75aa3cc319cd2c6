/*
 * Describes the PushMessageRecords query, which loads push message records under the user field in
 * pages, together with unread and total counts. CursorInputAdapter writes the three optional
 * constructor values. loanGuid and loanAppGuid are arguments to push_message_record_service, and
 * cursor feeds the records connection inside the PushMessageRecordList fragment. UserAdapter6
 * parses the reply into Data, whose service object holds __typename and both fragment results.
 */
package app.graphql

import app.graphql.adapter.CursorInputAdapter
import app.graphql.adapter.UserAdapter6
import app.loan.graphql.PushMessageMetaData
import app.loan.graphql.PushMessageRecordList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional.Absent leaves a variable out, which is not the same as Optional.Present(null). All
 * three variables are nullable in document, so building the query with the defaults asks for the
 * first page with no loan arguments.
 */
data class PushMessageRecordsQuery(
  val cursor: Optional<String?> = Optional.Absent,
  val loanGuid: Optional<String?> = Optional.Absent,
  val loanAppGuid: Optional<String?> = Optional.Absent,
) : Query<PushMessageRecordsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String =
      "6f6a133d0e6436701bb8cc5d6eef5a3c320a39d29812a068aefbaaa4f9c05e35"

  override fun name(): String = "PushMessageRecords"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    CursorInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserAdapter6.obj()

  override fun document(): String = document

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val push_message_record_service: Push_message_record_service,
  )

  data class Push_message_record_service(
    val __typename: String,
    val pushMessageRecordList: PushMessageRecordList,
    val pushMessageRecordMetaData: PushMessageMetaData,
  )

  companion object {

    /**
     * Each page holds at most 50 records, newest first. To get the next page, pass the previous
     * reply's endCursor as cursor while hasNextPage is true.
     */
    val document: String
      get() =
        "query PushMessageRecords(\$cursor: String, \$loanGuid: ID, \$loanAppGuid: ID) { user { push_message_record_service(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { __typename ...PushMessageRecordList ...PushMessageRecordMetaData } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment PushMessageRecordDetails on PushMessageRecord { id effective_title message action_type detail marked_as_read created_at from_user { name email } loanGuid loanAppGuid contextTitle }  fragment PushMessageRecordList on PushMessageRecordService { records(first: 50, after: \$cursor, order: \"created_at DESC\") { pageInfo { __typename ...PageInfoDetails } nodes { __typename ...PushMessageRecordDetails } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
  }
}
