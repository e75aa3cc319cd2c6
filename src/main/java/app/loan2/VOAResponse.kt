/*
 * Reads a report response whose values sit under dotted paths such as "report.accounts" and
 * "appUser.guid", and every field defaults to null or false. toMap rebuilds the nested report and
 * appUser shapes. It writes only accounts, voa_type, order_guid and the user guid, not the dates
 * or flags.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getBoolean
import app.util.getDate
import app.util.getMappedList
import app.util.getStringOrEmpty
import app.loan2.VOAAccount as SelectedAccount
import java.util.Date
import org.json.JSONObject

data class VOAResponse(
    val accounts: List<SelectedAccount>? = null,
    val orderGuid: String? = null,
    val appUserGuid: String? = null,
    val voaType: String? = null,
    val reportRefreshedAt: Date? = null,
    val reportReadyAt: Date? = null,
    val reportReady: Boolean = false,
    val allowRefresh: Boolean = false,
    val refreshable: Boolean = false,
) {

    /**
     * This is an exact, case-sensitive match, so a null type is not lite.
     */
    val isLite: Boolean
        get() = voaType == "lite"

    fun toMap(): Map<String, Any?> {
        return mapOf(
            "report" to mapOf("accounts" to accounts?.map { it.toMap() }, "voa_type" to voaType),
            "order_guid" to orderGuid,
            "appUser" to mapOf("guid" to appUserGuid)
        )
    }

    companion object {

        private val parser: (JSONObject) -> VOAResponse = ::fromJson
        private val parserFactory = JsonBodyUtils.jsonResponseConverter(parser)
        private val mapFactory = JsonBodyUtils.mapRequestConverter(::serializeToMap)


        fun getParserFactory() = parserFactory

        private fun fromJson(json: JSONObject): VOAResponse {
            // Arguments are positional and must follow the constructor's order. refreshable is
            // read from "report.report_is_refreshable", not from a key named after the field.
            return VOAResponse(
                getMappedList(json, "report.accounts", SelectedAccount.FROM_JSON),
                getStringOrEmpty(json, "order_guid"),
                getStringOrEmpty(json, "appUser.guid"),
                getStringOrEmpty(json, "report.voa_type"),
                getDate(json, "report.report_refreshed_at"),
                getDate(json, "report.report_ready_at"),
                getBoolean(json, "report.report_ready", false),
                getBoolean(json, "report.allow_refresh", false),
                getBoolean(json, "report.report_is_refreshable", false),
            )
        }

        /**
         * Lets the converter built in mapFactory call toMap on any VOAResponse.
         */
        private fun serializeToMap(voaResponse: VOAResponse): Map<String, Any?> {
            return voaResponse.toMap()
        }
    }

}
