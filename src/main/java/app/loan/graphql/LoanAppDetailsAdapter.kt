package app.loan.graphql

/**
 * Reads __typename, then reads twelve fragments from the same object, one after another.
 */
object LoanAppDetailsAdapter : A3.b_2<LoanDetailsRowsFragment.LoanAppDetails> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsRowsFragment.LoanAppDetails {
        var typename: String? = null
        // Every fragment result is nullable; only typename is required on return.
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
        var button: Button? = null

        // __typename is the only listed name, so the first other result ends the loop.
        loop@ while(true) {
            when(reader.X0(RESPONSE_NAMES)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each fragment is read from the same object
        reader.S()
        // Each fragment read is preceded by reader.S(); adding a fragment means adding that call,
        // a variable, a read here, a constructor argument and a matching write.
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

        // A missing __typename throws NullPointerException here.
        return LoanDetailsRowsFragment.LoanAppDetails(
            typename = typename!!,
            borrowerTasks = borrowerTasks,
            divider = divider,
            grantOrRevokeAccess = grantOrRevokeAccess,
            group = group,
            header = header,
            keyValues = keyValues,
            loanApplicationStatus = loanApplicationStatus,
            loanProgress = loanProgress,
            loanTask = loanTask,
            uploadButtons = uploadButtons,
            requestInfo = requestInfo,
            button = button
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanDetailsRowsFragment.LoanAppDetails) {
        writeLoanAppDetails(writer, customScalarAdapters, value)
    }

    /**
     * Fragments are written in the same order they are read, none under its own key, so all their
     * fields share one object with __typename.
     */
    fun writeLoanAppDetails(writer: E3.g_2, customScalarAdapters: A3.o_2, loanAppDetails: LoanDetailsRowsFragment.LoanAppDetails) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, loanAppDetails.__typename)
        // Keep this order aligned with the reads in b when adding or moving a fragment.
        LanleVanAdapter2.toJson(writer, customScalarAdapters, loanAppDetails.borrowerTasks)
        LoanDetailsDividerAdapter.toJson(writer, customScalarAdapters, loanAppDetails.divider)
        GrantOrRevokeAccessAdapter.toJson(writer, customScalarAdapters, loanAppDetails.grantOrRevokeAccess)
        LoanDetailsGroupFragmentAdapter.toJson(writer, customScalarAdapters, loanAppDetails.group)
        TypenameFragmentAdapter3.writeData(writer, customScalarAdapters, loanAppDetails.header)
        LoanDetailsWrapperAdapter.write(writer, customScalarAdapters, loanAppDetails.keyValues)
        LoanDetailsFragmentAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanApplicationStatus)
        LoanProgressAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanProgress)
        LoanTaskUnionAdapter.toJson(writer, customScalarAdapters, loanAppDetails.loanTask)
        LoanDetailsUploadButtonsAdapter.toJson(writer, customScalarAdapters, loanAppDetails.uploadButtons)
        LoanDetailsRequestInfoAdapter.toJson(writer, customScalarAdapters, loanAppDetails.requestInfo)
        LoanDetailsButtonAdapter.write(writer, customScalarAdapters, loanAppDetails.button)
    }
}
