/*
 * Builds a paginated GraphQL query that fetches one appraisal by guid and one page of its history
 * entries, and defines the immutable types the response is read into. The query class gives Apollo
 * the document text, a fixed operation id and name, a variable writer (GuidCursorInputAdapter,
 * handed the query itself) and a response adapter (AppraisalAdapter wrapped by obj()) that builds
 * AppraisalHistoriesData. Results nest as data, appraisal, appraisal_histories, edges, node. A
 * caller pages forward by passing pageInfo.endCursor back as the next cursor while hasNextPage is
 * true.
 */
package app.graphql

import app.graphql.adapter.AppraisalAdapter
import app.graphql.adapter.GuidCursorInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

// =================================================================================================
// Data Classes
// =================================================================================================
data class AppraisalHistoriesData(
    val appraisal: Appraisal?
) : Query.Data {
    override fun toString(): String = "Data(appraisal=$appraisal)"
}

data class Appraisal(
    val guid: String,
    val appraisalHistories: AppraisalHistories?
) {
    /**
     * The text uses the GraphQL field name appraisal_histories rather than the Kotlin property
     * name, as the other overrides here do.
     */
    override fun toString(): String = "Appraisal(guid=$guid, appraisal_histories=$appraisalHistories)"
}

/**
 * Both the edge list and each entry in it are nullable, so readers must handle a missing list as
 * well as null items.
 */
data class AppraisalHistories(
    val pageInfo: PageInfo,
    val edges: List<AppraisalHistoryEdge?>?
) {
    override fun toString(): String = "Appraisal_histories(pageInfo=$pageInfo, edges=$edges)"
}

/**
 * There is no toString override, so this keeps the default data-class form; endCursor is nullable
 * and has to be checked before it is used as the next cursor.
 */
data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?
)

data class AppraisalHistoryEdge(
    val node: AppraisalHistoryNode?
) {
    override fun toString(): String = "Edge(node=$node)"
}

/**
 * Only appraisalHistoryGuid and servicerRead are non-null, so any other field may be missing from
 * a node. eventTs is a Date, which means the response adapter must convert it from its JSON value.
 */
data class AppraisalHistoryNode(
    val appraisalHistoryGuid: String,
    val servicerRead: Boolean,
    val eventTs: Date?,
    val status: String?,
    val statusDescription: String?,
    val viewable: Boolean?,
    val imageUrl: String?
) {
    override fun toString(): String =
        "Node(appraisal_history_guid=$appraisalHistoryGuid, servicer_read=$servicerRead, event_ts=$eventTs, status=$status, status_description=$statusDescription, viewable=$viewable, image_url=$imageUrl)"
}

// =================================================================================================
// Query Definition
// =================================================================================================
data class AppraisalHistoriesQuery(
    val guid: String,
    val cursor: String
) : Query<AppraisalHistoriesData> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * Writes guid and cursor. Cursor is a non-null String to match $cursor: String!, so even the
     * first page request must supply some cursor value.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GuidCursorInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<AppraisalHistoriesData> = AppraisalAdapter.obj()
    override fun document(): String = AppraisalHistoriesDocument.text()
    /**
     * A fixed constant that is not computed from document(), so editing the text does not change
     * it.
     */
    override fun id(): String = "f1e41575f7810a3047c4fb6ce286545ee6313885c734079c47866372370c113d"
    override fun name(): String = "appraisalHistories"

    // Operation document sent to the server
    companion object AppraisalHistoriesDocument {
        fun text(): String {
            // The page size of 15 is hard-coded in the text rather than passed as a variable, so
            // changing it means editing this string.
            return "query appraisalHistories(\$guid: ID!, \$cursor: String!) { appraisal(guid: \$guid) { guid appraisal_histories(first: 15, after: \$cursor) { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } }"
        }
    }
}
