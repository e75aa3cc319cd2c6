/*
 * Models one appraisal with a page of its history events plus the cursor and flag needed to
 * request the next page. Instances come from three sources, each with its own companion converter:
 * a plain JSON object, an appraisal node inside a GraphQL activity payload, and a generic
 * ApiResponse carrying appraisal history data. toMap writes back the same keys that the JSON
 * parser reads.
 */
package app.loan2

import network.ApiResponse
import app.graphql.AppraisalHistoriesData
import app.loan.graphql.CompleteActivityDetails
import app.util.getBoolean
import app.util.optMapList
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import org.json.JSONObject

class Appraisal(
    val appraisalGuid: String = "",
    val cursor: String = "",
    val hasNextPage: Boolean = false,
    var appraisalHistories: List<AppraisalHistoryEvent> = emptyList()
) {
    /**
     * Counts events the servicer has not read; for example, three events with servicerRead false,
     * true, false give 2.
     */
    fun countUnfinished(): Int {
        return appraisalHistories.count { appraisalEvent ->
            !appraisalEvent.servicerRead
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Appraisal) return false

        if (appraisalGuid != other.appraisalGuid) return false
        if (cursor != other.cursor) return false
        if (hasNextPage != other.hasNextPage) return false
        if (appraisalHistories != other.appraisalHistories) return false

        return true
    }

    /**
     * appraisalHistories is a var and feeds the hash, so reassigning it changes hashCode for an
     * instance already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = appraisalGuid.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + hasNextPage.hashCode()
        result = 31 * result + appraisalHistories.hashCode()
        return result
    }

    override fun toString(): String {
        return "Appraisal(appraisalGuid=$appraisalGuid, cursor=$cursor, hasNextPage=$hasNextPage, appraisalHistories=$appraisalHistories)"
    }

    fun toMap(): Map<String, Any?> {
        return mapOf(
            "appraisal_guid" to appraisalGuid,
            "cursor" to cursor,
            "has_next_page" to hasNextPage,
            "appraisal_histories" to appraisalHistories.map(AppraisalHistoryEvent::toMap)
        )
    }

    companion object {
        val parser: (JSONObject) -> Appraisal = {
            Appraisal(
                it.getStringOrEmpty("appraisal_guid"),
                it.getStringOrDefault("cursor", ""),
                it.getBoolean("has_next_page", false),
                it.optMapList("appraisal_histories", AppraisalHistoryEvent.jsonConverter)
            )
        }

        /**
         * Any missing level of the nested history connection falls back: the cursor to empty,
         * hasNextPage to false and the events to an empty list; each edge's node goes through
         * historyConverter, which receives null when an edge or its node is null.
         */
        val payloadParser: (CompleteActivityDetails.OnAppraisal) -> Appraisal = {
            Appraisal(
                it.guid,
                it.appraisal_histories?.pageInfo?.endCursor ?: "",
                it.appraisal_histories?.pageInfo?.hasNextPage ?: false,
                it.appraisal_histories?.edges?.map { curr -> AppraisalHistoryEvent.historyConverter(curr?.node) }
                    ?: emptyList()
            )
        }

        val responseParser: (ApiResponse) -> Appraisal = {
            val data = (it.data as AppraisalHistoriesData?)?.appraisal
            Appraisal(
                data?.guid ?: "",
                data?.appraisalHistories?.pageInfo?.endCursor ?: "",
                data?.appraisalHistories?.pageInfo?.hasNextPage ?: false,
                data?.appraisalHistories?.edges?.map { appraisalHistoryEvent ->
                    AppraisalHistoryEvent.statusConverter(
                        appraisalHistoryEvent?.node
                    )
                } ?: emptyList()
            )
        }
    }
}
