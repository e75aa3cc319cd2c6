/*
 * Reads and writes a LoanDetailsRowsFragment.LoanDetailsRow, a row holding a __typename and twelve
 * nullable fragment parts. b takes __typename from the field loop, then passes the same reader to
 * twelve fragment adapters in turn, calling reader.S() before each one. a goes through
 * writeLoanAppDetails, which emits __typename and then hands the row's fragment values to the same
 * twelve adapters in the same order. Because the two sequences are aligned, adding or reordering a
 * fragment means changing both methods and the LoanDetailsRow constructor call.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsBorrowerTasksFragment as BorrowerTasks
import app.loan.graphql.LoanDetailsDividerFragment as Divider
import app.loan.graphql.LoanDetailsGrantOrRevokeAccessFragment as GrantOrRevokeAccess
import app.loan.graphql.LoanDetailsGroupFragment as Group
import app.loan.graphql.LoanDetailsHeaderFragment as Header
import app.loan.graphql.LoanDetailsKeyValuesFragment as KeyValues
import app.loan.graphql.LoanDetailsLoanApplicationStatusFragment as LoanStatusFragment
import app.loan.graphql.LoanDetailsLoanProgressFragment as LoanProgress
import app.loan.graphql.LoanDetailsLoanTaskFragment as LoanTask
import app.loan.graphql.LoanDetailsUploadButtonsFragment as UploadButtons
import app.loan.graphql.LoanDetailsRequestInfoFragment as RequestInfo
import app.loan.graphql.LoanDetailsButtonFragment

object LoanAppDetailsAdapter : A3.b_2<LoanDetailsRowsFragment.LoanDetailsRow> {
    /**
     * Only __typename is matched in the loop; the row's other data comes solely from the fragment
     * adapters called after it.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsRowsFragment.LoanDetailsRow {
        var typename: String? = null
        // There is one nullable local per fragment. Each is assigned once below and passed to the
        // row as is, so a null returned by an adapter stays null in the row.
        var borrowerTasks: BorrowerTasks? = null
        var divider: Divider? = null
        var grantOrRevokeAccess: GrantOrRevokeAccess? = null
        var group: Group? = null
        var header: Header? = null
        var keyValues: KeyValues? = null
        var loanApplicationStatus: LoanStatusFragment? = null
        var loanProgress: LoanProgress? = null
        var loanTask: LoanTask? = null
        var uploadButtons: UploadButtons? = null
        var requestInfo: RequestInfo? = null
        var button: LoanDetailsButtonFragment? = null

        loop@ while(true) {
            // Result 0 is __typename, and any other result ends the loop. A repeated __typename
            // key overwrites the earlier value until a non-zero result arrives.
            when(reader.X0(RESPONSE_NAMES)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each fragment is read from the same object
        reader.S()
        // From here on, the fragment order must match writeLoanAppDetails, from borrower tasks
        // first to button last. reader.S() comes before every call, including this first one.
        borrowerTasks = LanleVanAdapter2.b(reader, customScalarAdapters)
        reader.S()
        divider = LoanDetailsDividerAdapter.b(reader, customScalarAdapters)
        reader.S()
        grantOrRevokeAccess = GrantOrRevokeAccessAdapter.fromJson(reader, customScalarAdapters)
        reader.S()
        group = LoanDetailsGroupFragmentAdapter.fromJson(reader, customScalarAdapters)
        reader.S()
        header = TypenameFragmentAdapter3.fromJson(reader, customScalarAdapters)
        reader.S()
        keyValues = LoanDetailsWrapperAdapter.fromJson(reader, customScalarAdapters)
        reader.S()
        loanApplicationStatus = LoanDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)
        reader.S()
        loanProgress = LoanProgressAdapter.b(reader, customScalarAdapters)
        reader.S()
        loanTask = LoanTaskUnionAdapter.b(reader, customScalarAdapters)
        reader.S()
        uploadButtons = LoanDetailsUploadButtonsAdapter.b(reader, customScalarAdapters)
        reader.S()
        requestInfo = LoanDetailsRequestInfoAdapter.fromJson(reader, customScalarAdapters)
        reader.S()
        button = LoanDetailsButtonAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException when the loop never produced __typename. Each of
        // the twelve fragment values may be null.
        return LoanDetailsRowsFragment.LoanDetailsRow(
            __typename = typename!!,
            loanDetailsBorrowerTasksFragment = borrowerTasks,
            loanDetailsDividerFragment = divider,
            loanDetailsGrantOrRevokeAccessFragment = grantOrRevokeAccess,
            loanDetailsGroupFragment = group,
            loanDetailsHeaderFragment = header,
            loanDetailsKeyValuesFragment = keyValues,
            loanDetailsLoanApplicationStatusFragment = loanApplicationStatus,
            loanDetailsLoanProgressFragment = loanProgress,
            loanDetailsLoanTaskFragment = loanTask,
            loanDetailsUploadButtonsFragment = uploadButtons,
            loanDetailsRequestInfoFragment = requestInfo,
            loanDetailsButtonFragment = button
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanDetailsRowsFragment.LoanDetailsRow) {
        writeLoanAppDetails(writer, customScalarAdapters, value)
    }

    /**
     * Only __typename is written under a field name here. After it, each fragment adapter writes
     * its own part, in the same order that b reads them.
     */
    fun writeLoanAppDetails(writer: E3.g_2, customScalarAdapters: A3.o_2, loanAppDetails: LoanDetailsRowsFragment.LoanDetailsRow) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, loanAppDetails.__typename)
        // Each adapter receives its fragment value even when that value is null; what happens with
        // null is left to the called adapter.
        LanleVanAdapter2.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsBorrowerTasksFragment)
        LoanDetailsDividerAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsDividerFragment)
        GrantOrRevokeAccessAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsGrantOrRevokeAccessFragment)
        LoanDetailsGroupFragmentAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsGroupFragment)
        TypenameFragmentAdapter3.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsHeaderFragment)
        LoanDetailsWrapperAdapter.write(writer, customScalarAdapters, loanAppDetails.loanDetailsKeyValuesFragment)
        LoanDetailsFragmentAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsLoanApplicationStatusFragment)
        LoanProgressAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsLoanProgressFragment)
        LoanTaskUnionAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsLoanTaskFragment)
        LoanDetailsUploadButtonsAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsUploadButtonsFragment)
        LoanDetailsRequestInfoAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanDetailsRequestInfoFragment)
        LoanDetailsButtonAdapter.write(writer, customScalarAdapters, loanAppDetails.loanDetailsButtonFragment)
    }
}
