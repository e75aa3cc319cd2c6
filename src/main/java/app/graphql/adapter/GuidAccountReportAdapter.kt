/*
 * Converts a LoanVOIEOrder between JSON and Kotlin. fromJson scans the object's fields by name,
 * filling guid and a nullable account_report that AccountsAdapter2 parses. toJson writes the same
 * two fields back in the same order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetServicesScreenQuery.Account_report
import app.graphql.GetServicesScreenQuery.LoanVOIEOrder

object GuidAccountReportAdapter : Adapter<LoanVOIEOrder> {

    /**
     * Precondition: guid must appear in the object. If it is missing, guid!! below throws
     * NullPointerException. A missing or null account_report just yields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanVOIEOrder {
        var guid: String? = null
        var accountReport: Account_report? = null

        while (true) {
            // selectName returns the matched name's index in RESPONSE_NAMES, so "guid" maps to 0
            // and "account_report" maps to 1. Any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> accountReport = AccountsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoanVOIEOrder(
            guid = guid!!,
            account_report = accountReport
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanVOIEOrder) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("account_report")
        AccountsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.account_report)
    }

    /**
     * The order of this list fixes the indices the when branches match on. Reordering it without
     * changing those branches would swap the two fields.
     */
    private val RESPONSE_NAMES = listOf("guid", "account_report")

}
