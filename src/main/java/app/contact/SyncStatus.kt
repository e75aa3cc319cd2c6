/*
 * Builds a CRM sync status from one of three sources: a success JSON body, a GraphQL sync fragment
 * or an error body. The companion exposes a parser for each, plus a shared errorStatus for
 * unrecognised failures.
 */
package app.contact

import app.loan.graphql.SyncFragment
import app.network2.JsonBodyUtils
import app.util.getBoolean
import app.util.getDate
import app.util.getObject
import app.util.getString2
import java.util.Date
import org.json.JSONObject

data class SyncStatus constructor(
    val crmType: CrmType,
    val syncState: SyncState,
    val lastSyncDate: Date? = null
) {

    companion object {
        /**
         * Reads the nested data object, and any configured CRM is reported as SUREFIRE_REST. For
         * example, is_synchronizing false with a last_sync_date gives SYNCED, while having neither
         * gives UNKNOWN.
         */
        private fun fromJson(it: JSONObject): SyncStatus {
            val data = it.getObject("data")
            val isSynchronizing = data.getBoolean("is_synchronizing", false)
            val isConfigured = data.getBoolean("is_configured", false)
            val lastSync = data.getDate("last_sync_date")
            return SyncStatus(
                crmType = if (isConfigured) CrmType.SUREFIRE_REST else CrmType.NOT_CONFIGURED,
                syncState = when {
                    isSynchronizing -> SyncState.SYNCING
                    lastSync != null -> SyncState.SYNCED
                    else -> SyncState.UNKNOWN
                },
                lastSyncDate = lastSync
            )
        }

        /**
         * SyncState.valueOf throws if the fragment's state name has no matching SyncState
         * constant.
         */
        private fun fromSyncData(syncData: SyncFragment, crm: CrmType) =
            SyncStatus(crm, SyncState.valueOf(syncData.state.name), syncData.updatedAt)

        /**
         * Matching is case-insensitive, so "No Integration" maps to NOT_CONFIGURED; a missing
         * message or any other text yields errorStatus.
         */
        private fun fromErrorMessage(it: JSONObject): SyncStatus {
            val message = it.getString2("message")?.lowercase()
            return when (message) {
                "no integration" -> SyncStatus(CrmType.NOT_CONFIGURED, SyncState.UNKNOWN)
                else -> errorStatus
            }
        }

        val errorJsonParser: (JSONObject) -> SyncStatus = ::fromErrorMessage
        val syncDataMapper: (SyncFragment, CrmType) -> SyncStatus = ::fromSyncData
        private val standardJsonParser: (JSONObject) -> SyncStatus = ::fromJson
        val jsonParserFactory = JsonBodyUtils.jsonResponseConverter(standardJsonParser)
        val errorStatus = SyncStatus(CrmType.ERROR, SyncState.ERROR)
    }
}
