/*
 * Defines an Apollo query that fetches push message record counts for a user, filtered by an
 * optional loan guid and an optional loan application guid. LoanGuidsInputAdapter3 writes the
 * variables, and the object adapter from UserWrapperAdapter2 reads the response into Data. The
 * fragment's fields land in PushMessageMetaData, which is declared in another package.
 */
package app.graphql

import app.graphql.adapter.LoanGuidsInputAdapter3
import app.graphql.adapter.UserWrapperAdapter2
import app.loan.graphql.PushMessageMetaData
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class PushMessageRecordMetaDataQuery(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
) : Query<PushMessageRecordMetaDataQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    data class Data(
        val user: User?,
    ) : Query.Data

    data class User(
        val push_message_record_service: Push_message_record_service,
    )

    data class Push_message_record_service(
        val __typename: String,
        val pushMessageRecordMetaData: PushMessageMetaData,
    )

    companion object PushMessageRecordMetaDataDocument {

        /**
         * The query and the fragment definition sit in one string, because the spread refers to
         * the fragment by name.
         */
        val document: String =
            "query PushMessageRecordMetaData(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { user { push_message_record_service(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"

    }

    override fun id(): String =
        "79d554793b2fcc6425f92d38c5b26abf3966bc48980717bd6fcd4fe85ea6362b"

    override fun name(): String = "PushMessageRecordMetaData"

    override fun document(): String = PushMessageRecordMetaDataDocument.document

    override fun adapter() =
        (UserWrapperAdapter2).obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) =
        (LoanGuidsInputAdapter3).toJson(writer, customScalarAdapters, this)
}
