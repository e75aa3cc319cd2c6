/*
 * Turns an order fragment into a parcelable order value holding its status flags, timestamps and
 * an optional report, exposed as orderConverter. Most fields copy straight across. The report is
 * the only field that is converted, through VOIEReport.mapper. The document guid and the ready and
 * refreshed dates stay null when the fragment lacks them.
 */
package com.ralmetia.verification.models

import android.os.Parcelable
import app.loan.graphql.VOIEOrderFragment as VoieOrderFragment
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class VOIEOrder(
    val guid: String,
    val loanDocGuid: String?,
    val isRefreshing: Boolean,
    val orderType: String,
    val report: VOIEReport?,
    val reportApproved: Boolean,
    val reportReady: Boolean,
    val reportReadyAt: Date?,
    val reportRefreshedAt: Date?,
    val updatedAt: Date,
) : Parcelable {

    companion object {

        /**
         * Exposes the private fromOrder as a function value, so callers can pass it where a
         * mapping function is expected.
         */
        val orderConverter: (VoieOrderFragment) -> VOIEOrder = Companion::fromOrder
        private fun fromOrder(order: VoieOrderFragment): VOIEOrder {
            // report is null when the fragment has no report or the report has no
            // VOIEReportFragment.
            return VOIEOrder(
                guid = order.guid,
                loanDocGuid = order.loanDocGuid,
                isRefreshing = order.isRefreshing,
                orderType = order.orderType,
                report = order.report?.vOIEReportFragment?.let(VOIEReport.mapper),
                reportApproved = order.reportApproved,
                reportReady = order.reportReady,
                reportReadyAt = order.reportReadyAt,
                reportRefreshedAt = order.reportRefreshedAt,
                updatedAt = order.updatedAt,
            )
        }
    }
}
