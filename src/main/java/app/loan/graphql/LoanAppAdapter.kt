/*
 * Reads and writes the loan application snapshot LoanAppSylaVio, which has twenty-one fields,
 * including a nested app user, borrower, status and log list. b gathers each field into a nullable
 * local by its index in RESPONSE_NAMES, then builds the object and forces the required fields with
 * !!. a emits the fields in list order under the same names. Nested objects go through
 * IdGuidNameAdapter, FullNameAdapter, StatusFlagsAdapter and ItemAdapter. The three dates use a
 * chain built from customScalarAdapters.g with DateTimeScalars.type.
 */
package app.loan.graphql

import java.util.Date
import loan.model.DateTimeScalars

object LoanAppAdapter : A3.b_2<LoanAppSylaVio> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanAppSylaVio {
    var id: String? = null
    var guid: String? = null
    var borrowerName: String? = null
    var allowCreditOrder: Boolean? = null
    var allowPrequal: Boolean? = null
    var allowPreApproval: Boolean? = null
    var allowVoaOrder: Boolean? = null
    var allowReturn: Boolean? = null
    var hasVoaOrder: Boolean? = null
    var pendingVoaOrders: Int? = null
    // This local is filled from index 10, needing_report_approval_voa_orders, and passed to the
    // constructor parameter of that name, even though the local's own name differs.
    var neededReportApprovalVoaOrders: Int? = null
    var submittedAt: Date? = null
    var phasesComplete: Int? = null
    var totalPhases: Int? = null
    var appUser: LoanAppSylaVio.AppUser? = null
    var borrower: LoanAppSylaVio.Borrower? = null
    var prequalSentDate: Date? = null
    var preappSentDate: Date? = null
    var statusMessage: String? = null
    var status: LoanAppSylaVio.Status? = null
    var userLoanAppLogs: List<LoanAppSylaVio.UserLoanAppLog?>? = null
    // Case numbers 0 to 20 are positions in RESPONSE_NAMES. Adding a field means appending it to
    // the list, adding the matching case here and adding a write step in a. Any other result from
    // reader.X0 ends the loop.
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> borrowerName = A3.d_2.i.b(reader, customScalarAdapters)
        // The booleans left optional in the constructor, allow_credit_order and
        // allow_pre_approval, use d_2.l, while the forced booleans use d_2.f. a repeats the same
        // pairing, and the two sides must stay matched.
        3 -> allowCreditOrder = A3.d_2.l.b(reader, customScalarAdapters)
        4 -> allowPrequal = A3.d_2.f.b(reader, customScalarAdapters)
        5 -> allowPreApproval = A3.d_2.l.b(reader, customScalarAdapters)
        6 -> allowVoaOrder = A3.d_2.f.b(reader, customScalarAdapters)
        7 -> allowReturn = A3.d_2.f.b(reader, customScalarAdapters)
        8 -> hasVoaOrder = A3.d_2.f.b(reader, customScalarAdapters)
        9 -> pendingVoaOrders = A3.d_2.b.b(reader, customScalarAdapters)
        10 -> neededReportApprovalVoaOrders = A3.d_2.b.b(reader, customScalarAdapters)
        // customScalarAdapters.g is called inside the case, so it runs only when this date field
        // is actually met. The same holds for cases 16 and 17.
        11 -> {
          val type = customScalarAdapters.g<Date>(DateTimeScalars.type)
          submittedAt = A3.d_2.b(type).b(reader, customScalarAdapters)
        }
        12 -> phasesComplete = A3.d_2.b.b(reader, customScalarAdapters)
        13 -> totalPhases = A3.d_2.b.b(reader, customScalarAdapters)
        // app_user gets an extra d_2.b layer and stays optional in the constructor. borrower, at
        // index 15, has no such layer and is forced with !!.
        14 -> appUser = A3.d_2.b(A3.d_2.d(IdGuidNameAdapter, false)).b(reader,
            customScalarAdapters)
        15 -> borrower = A3.d_2.d(FullNameAdapter, false).b(reader, customScalarAdapters)
        16 -> {
          val type = customScalarAdapters.g<Date>(DateTimeScalars.type)
          prequalSentDate = A3.d_2.b(type).b(reader, customScalarAdapters)
        }
        17 -> {
          val type = customScalarAdapters.g<Date>(DateTimeScalars.type)
          preappSentDate = A3.d_2.b(type).b(reader, customScalarAdapters)
        }
        18 -> statusMessage = A3.d_2.a.b(reader, customScalarAdapters)
        19 -> status = A3.d_2.d(StatusFlagsAdapter, false).b(reader, customScalarAdapters)
        // Entries arrive as UserLoanAppLog? and are filtered at construction, so [a, null, b]
        // becomes [a, b]. An absent list stays null.
        20 -> userLoanAppLogs = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(ItemAdapter,
            false)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Thirteen values are forced: id, guid, the four non-optional booleans, the four counts,
    // borrower, status_message and status. If any of them never arrived or came as null,
    // NullPointerException is thrown. The other eight may be null.
    return LoanAppSylaVio(
      id = id!!,
      guid = guid!!,
      borrower_name = borrowerName,
      allow_credit_order = allowCreditOrder,
      allow_prequal = allowPrequal!!,
      allow_pre_approval = allowPreApproval,
      allow_voa_order = allowVoaOrder!!,
      allow_return = allowReturn!!,
      has_voa_order = hasVoaOrder!!,
      pending_voa_orders = pendingVoaOrders!!,
      needing_report_approval_voa_orders = neededReportApprovalVoaOrders!!,
      submitted_at = submittedAt,
      phases_complete = phasesComplete!!,
      total_phases = totalPhases!!,
      app_user = appUser,
      borrower = borrower!!,
      prequal_sent_date = prequalSentDate,
      preapp_sent_date = preappSentDate,
      status_message = statusMessage!!,
      status = status!!,
      user_loan_app_logs = userLoanAppLogs?.filterNotNull()
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanAppSylaVio
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("borrower_name")
    A3.d_2.i.a(writer, customScalarAdapters, value.borrower_name)
    writer.n1("allow_credit_order")
    A3.d_2.l.a(writer, customScalarAdapters, value.allow_credit_order)
    writer.n1("allow_prequal")
    A3.d_2.f.a(writer, customScalarAdapters, value.allow_prequal)
    writer.n1("allow_pre_approval")
    A3.d_2.l.a(writer, customScalarAdapters, value.allow_pre_approval)
    writer.n1("allow_voa_order")
    A3.d_2.f.a(writer, customScalarAdapters, value.allow_voa_order)
    writer.n1("allow_return")
    A3.d_2.f.a(writer, customScalarAdapters, value.allow_return)
    writer.n1("has_voa_order")
    A3.d_2.f.a(writer, customScalarAdapters, value.has_voa_order)
    writer.n1("pending_voa_orders")
    A3.d_2.b.a(writer, customScalarAdapters, value.pending_voa_orders)
    writer.n1("needing_report_approval_voa_orders")
    A3.d_2.b.a(writer, customScalarAdapters, value.needing_report_approval_voa_orders)
    writer.n1("submitted_at")
    // type, type_1 and type_2 each come from a separate call for the same DateTimeScalars.type.
    // This mirrors the three date cases in b, so all three dates go through the same chain in both
    // directions.
    val type = customScalarAdapters.g<Date>(DateTimeScalars.type)
    A3.d_2.b(type).a(writer, customScalarAdapters, value.submitted_at)
    writer.n1("phases_complete")
    A3.d_2.b.a(writer, customScalarAdapters, value.phases_complete)
    writer.n1("total_phases")
    A3.d_2.b.a(writer, customScalarAdapters, value.total_phases)
    writer.n1("app_user")
    A3.d_2.b(A3.d_2.d(IdGuidNameAdapter, false)).a(writer, customScalarAdapters,
        value.app_user)
    writer.n1("borrower")
    A3.d_2.d(FullNameAdapter, false).a(writer, customScalarAdapters, value.borrower)
    writer.n1("prequal_sent_date")
    val type_1 = customScalarAdapters.g<Date>(DateTimeScalars.type)
    A3.d_2.b(type_1).a(writer, customScalarAdapters, value.prequal_sent_date)
    writer.n1("preapp_sent_date")
    val type_2 = customScalarAdapters.g<Date>(DateTimeScalars.type)
    A3.d_2.b(type_2).a(writer, customScalarAdapters, value.preapp_sent_date)
    writer.n1("status_message")
    A3.d_2.a.a(writer, customScalarAdapters, value.status_message)
    writer.n1("status")
    A3.d_2.d(StatusFlagsAdapter, false).a(writer, customScalarAdapters, value.status)
    writer.n1("user_loan_app_logs")
    // An object built by b holds no null entries here, because b removed them with filterNotNull.
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(ItemAdapter,
        false)))).a(writer, customScalarAdapters, value.user_loan_app_logs)
  }

  private val RESPONSE_NAMES = listOf<String>(
    "id",
    "guid",
    "borrower_name",
    "allow_credit_order",
    "allow_prequal",
    "allow_pre_approval",
    "allow_voa_order",
    "allow_return",
    "has_voa_order",
    "pending_voa_orders",
    "needing_report_approval_voa_orders",
    "submitted_at",
    "phases_complete",
    "total_phases",
    "app_user",
    "borrower",
    "prequal_sent_date",
    "preapp_sent_date",
    "status_message",
    "status",
    "user_loan_app_logs"
  )
}
