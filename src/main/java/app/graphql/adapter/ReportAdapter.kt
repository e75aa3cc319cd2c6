/*
 * Converts a GetServicesScreenQuery VoieOrder with six fields. b matches each key by its index in
 * RESPONSE_FIELDS. It stores orderId and errorMessage via d_2.i, the two report flags via d_2.f,
 * updatedAt through the Date adapter that customScalarAdapters supplies for DateTimeScalars.type,
 * and report via EmployersAdapter. a writes the same six keys in the same order with the same
 * adapters.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetServicesScreenQuery.Report
import app.graphql.GetServicesScreenQuery.VoieOrder
import loan.model.DateTimeScalars
import java.util.Date

public object ReportAdapter : b_2<VoieOrder> {
  /**
   * This order fixes the index used in b's when, from 0 for orderId to 5 for report, so reordering
   * the list needs matching branch changes.
   */
  private val RESPONSE_FIELDS = listOf(
      "orderId",
      "errorMessage",
      "reportReady",
      "reportApproved",
      "updatedAt",
      "report"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): VoieOrder {
    var orderId: String? = null
    var errorMessage: String? = null
    var isReportReady: Boolean? = null
    var isReportApproved: Boolean? = null
    var updatedAt: Date? = null
    var report: Report? = null
    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> orderId = d_2.i.b(reader, customScalarAdapters)
        1 -> errorMessage = d_2.i.b(reader, customScalarAdapters)
        2 -> isReportReady = d_2.f.b(reader, customScalarAdapters)
        3 -> isReportApproved = d_2.f.b(reader, customScalarAdapters)
        4 -> updatedAt = customScalarAdapters.g<Date>(DateTimeScalars.type).b(reader, customScalarAdapters)
        5 -> report = d_2.b(d_2.d(EmployersAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // reportReady, reportApproved and updatedAt use !!, so a response missing any of them throws
    // NullPointerException here; orderId, errorMessage and report may stay null.
    return VoieOrder(
        orderId = orderId,
        errorMessage = errorMessage,
        reportReady = isReportReady!!,
        reportApproved = isReportApproved!!,
        updatedAt = updatedAt!!,
        report = report
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: VoieOrder
  ) {
    writer.n1("orderId")
    d_2.i.a(writer, customScalarAdapters, value.orderId)
    writer.n1("errorMessage")
    d_2.i.a(writer, customScalarAdapters, value.errorMessage)
    writer.n1("reportReady")
    d_2.f.a(writer, customScalarAdapters, value.reportReady)
    writer.n1("reportApproved")
    d_2.f.a(writer, customScalarAdapters, value.reportApproved)
    writer.n1("updatedAt")
    customScalarAdapters.g<Date>(DateTimeScalars.type).a(writer, customScalarAdapters, value.updatedAt)
    writer.n1("report")
    d_2.b(d_2.d(EmployersAdapter, false, 1, null)).a(writer, customScalarAdapters, value.report)
  }
}
