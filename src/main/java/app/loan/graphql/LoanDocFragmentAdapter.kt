/*
 * Converts a VOIEOrderFragment to and from field-by-field reader and writer calls. b fills ten
 * locals from whichever names the reader reports, then builds the fragment. a, through
 * writeLoanDocFragment, emits all ten names and values in RESPONSE_NAMES order. Date fields use
 * the adapter obtained from customScalarAdapters.g for DateTimeScalars.type, and report goes
 * through TypenameUnionAdapter.
 */
package app.loan.graphql

import loan.model.DateTimeScalars
import java.util.Date

object LoanDocFragmentAdapter : A3.b_2<VOIEOrderFragment> {
    /**
     * A name's position in this list is its branch index in b, so guid is 0 and updatedAt is 9.
     * Reordering the list without renumbering the when branches would store values in the wrong
     * locals.
     */
    private val RESPONSE_NAMES = listOf("guid", "loanDocGuid", "isRefreshing", "orderType", "report", "reportApproved", "reportReady", "reportReadyAt", "reportRefreshedAt", "updatedAt")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): VOIEOrderFragment {
        var guid: String? = null
        var loanDocGuid: String? = null
        var isRefreshing: Boolean? = null
        var orderType: String? = null
        var report: VOIEOrderFragment.Report? = null
        var reportApproved: Boolean? = null
        var reportReady: Boolean? = null
        var reportReadyAt: Date? = null
        var reportRefreshedAt: Date? = null
        var updatedAt: Date? = null

        loop@ while(true) {
            when(reader.X0(RESPONSE_NAMES)) {
                0 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
                1 -> loanDocGuid = A3.d_2.i.b(reader, customScalarAdapters)
                2 -> isRefreshing = A3.d_2.f.b(reader, customScalarAdapters)
                3 -> orderType = A3.d_2.a.b(reader, customScalarAdapters)
                4 -> report = A3.d_2.b(A3.d_2.c(TypenameUnionAdapter, true)).b(reader, customScalarAdapters)
                5 -> reportApproved = A3.d_2.f.b(reader, customScalarAdapters)
                6 -> reportReady = A3.d_2.f.b(reader, customScalarAdapters)
                // For example, a reportReadyAt key comes back as index 7 and is read with the
                // DateTimeScalars adapter wrapped by A3.d_2.b. reportRefreshedAt, at index 8,
                // takes the same path.
                7 -> reportReadyAt = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
                8 -> reportRefreshedAt = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
                // updatedAt is the only date read without the A3.d_2.b wrapper, and it is one of
                // the fields that the !! checks below require.
                9 -> updatedAt = customScalarAdapters.g<Date>(DateTimeScalars.type).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // guid, isRefreshing, orderType, reportApproved, reportReady and updatedAt are required,
        // and if any never arrived its !! throws NullPointerException. loanDocGuid, report and the
        // other two dates may stay null.
        return VOIEOrderFragment(
            guid = guid!!,
            loanDocGuid = loanDocGuid,
            isRefreshing = isRefreshing!!,
            orderType = orderType!!,
            report = report,
            reportApproved = reportApproved!!,
            reportReady = reportReady!!,
            reportReadyAt = reportReadyAt,
            reportRefreshedAt = reportRefreshedAt,
            updatedAt = updatedAt!!
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: VOIEOrderFragment) {
        writeLoanDocFragment(writer, customScalarAdapters, value)
    }

    /**
     * writer.n1 is called with every name before its value, nullable fields included, in the same
     * order as RESPONSE_NAMES.
     */
    fun writeLoanDocFragment(writer: E3.g_2, customScalarAdapters: A3.o_2, loanDoc: VOIEOrderFragment) {
        writer.n1("guid")
        A3.d_2.a.a(writer, customScalarAdapters, loanDoc.guid)
        writer.n1("loanDocGuid")
        A3.d_2.i.a(writer, customScalarAdapters, loanDoc.loanDocGuid)
        writer.n1("isRefreshing")
        A3.d_2.f.a(writer, customScalarAdapters, loanDoc.isRefreshing)
        writer.n1("orderType")
        A3.d_2.a.a(writer, customScalarAdapters, loanDoc.orderType)
        writer.n1("report")
        A3.d_2.b(A3.d_2.c(TypenameUnionAdapter, true)).a(writer, customScalarAdapters, loanDoc.report)
        writer.n1("reportApproved")
        A3.d_2.f.a(writer, customScalarAdapters, loanDoc.reportApproved)
        writer.n1("reportReady")
        A3.d_2.f.a(writer, customScalarAdapters, loanDoc.reportReady)
        writer.n1("reportReadyAt")
        A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, loanDoc.reportReadyAt)
        writer.n1("reportRefreshedAt")
        A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, loanDoc.reportRefreshedAt)
        writer.n1("updatedAt")
        customScalarAdapters.g<Date>(DateTimeScalars.type).a(writer, customScalarAdapters, loanDoc.updatedAt)
    }
}
