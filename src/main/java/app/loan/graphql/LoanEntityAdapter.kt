/*
 * Reads and writes a CompleteActivityDetails.Argument: a required typename, an optional className,
 * and up to ten typed parts, each with its own adapter. The loop reads only the two named fields.
 * Afterwards, each of ten typename tests is tried in turn. Every test that passes calls reader.S()
 * and fills its part, so more than one part can be set. The writer emits the two names and then
 * writes each non-null part inline, in the same order as the reads.
 */
package app.loan.graphql

object LoanEntityAdapter : A3.b_2<CompleteActivityDetails.Argument> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "className")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): CompleteActivityDetails.Argument {
    var typename: String? = null
    var className: String? = null
    // A repeated field keeps its last value; any result other than 0 or 1 ends the loop.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> className = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every test below needs typename, so a missing one stops here with an IllegalStateException.
    // className may stay null.
    check(typename != null) { "__typename was not found".toString() }
    var onUserLoanApp: CompleteActivityDetails.OnUserLoanApp? = null
    var onLoan: CompleteActivityDetails.OnLoan? = null
    var onRemoteLoan: CompleteActivityDetails.OnRemoteLoan? = null
    var onActionArgumentText: CompleteActivityDetails.OnActionArgumentText? = null
    var onLoanDoc: CompleteActivityDetails.OnLoanDoc? = null
    var onAppUser: CompleteActivityDetails.OnAppUser? = null
    var onVerificationOrder: CompleteActivityDetails.OnVerificationOrder? = null
    var onDisclosureAssignment: CompleteActivityDetails.OnDisclosureAssignment? = null
    var onAppraisal: CompleteActivityDetails.OnAppraisal? = null
    var onCreditReport: CompleteActivityDetails.OnCreditReport? = null
    // These tests are independent ifs rather than an else-if chain. A typename that passes several
    // tests fills several parts, each after its own reader.S() call. One that passes none leaves
    // all ten parts null.
    if (A3.k_2.b(A3.k_2.c("UserLoanApp"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onUserLoanApp = GuidAdapter3.b(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("Loan"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onLoan = GuidAdapter2.fromJson(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("RemoteLoan"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onRemoteLoan = GuidFragmentAdapter2.b(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("ActionArgumentText"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onActionArgumentText = TextAdapter.fromJson(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("LoanDoc"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onLoanDoc = TaskFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("AppUser"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onAppUser = ProfileAdapter2.fromJson(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("VerificationOrder"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onVerificationOrder = GuidAdapter4.b(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("DisclosureAssignment"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onDisclosureAssignment = DisclosurePackageAdapter2.fromJson(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("Appraisal"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onAppraisal = AppraisalsAdapter.fromJson(reader, customScalarAdapters)
    }
    if (A3.k_2.b(A3.k_2.c("CreditReport"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
      reader.S()
      onCreditReport = GuidFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    // typename needs no !! here because the check above smart-casts the local to non-null.
    return CompleteActivityDetails.Argument(
      __typename = typename,
      className = className,
      onUserLoanApp = onUserLoanApp,
      onLoan = onLoan,
      onRemoteLoan = onRemoteLoan,
      onActionArgumentText = onActionArgumentText,
      onLoanDoc = onLoanDoc,
      onAppUser = onAppUser,
      onVerificationOrder = onVerificationOrder,
      onDisclosureAssignment = onDisclosureAssignment,
      onAppraisal = onAppraisal,
      onCreditReport = onCreditReport
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: CompleteActivityDetails.Argument,
  ) {
    writeLoanEntity(writer, customScalarAdapters, value)
  }

  fun writeLoanEntity(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: CompleteActivityDetails.Argument,
  ) {
    // __typename and className are always written, className possibly as null. The parts below are
    // written only when set.
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.n1("className")
    A3.d_2.i.a(writer, customScalarAdapters, value.className)
    // The ten parts follow the same order as the reads, and no field name comes before any of
    // them, so their output sits beside __typename in the current object.
    if (value.onUserLoanApp != null) {
      GuidAdapter3.a(writer, customScalarAdapters, value.onUserLoanApp)
    }
    if (value.onLoan != null) {
      GuidAdapter2.toJson(writer, customScalarAdapters, value.onLoan)
    }
    if (value.onRemoteLoan != null) {
      GuidFragmentAdapter2.a(writer, customScalarAdapters, value.onRemoteLoan)
    }
    if (value.onActionArgumentText != null) {
      TextAdapter.toJson(writer, customScalarAdapters, value.onActionArgumentText)
    }
    if (value.onLoanDoc != null) {
      TaskFragmentAdapter.toJson(writer, customScalarAdapters, value.onLoanDoc)
    }
    if (value.onAppUser != null) {
      ProfileAdapter2.toJson(writer, customScalarAdapters, value.onAppUser)
    }
    if (value.onVerificationOrder != null) {
      GuidAdapter4.a(writer, customScalarAdapters, value.onVerificationOrder)
    }
    if (value.onDisclosureAssignment != null) {
      DisclosurePackageAdapter2.toJson(writer, customScalarAdapters, value.onDisclosureAssignment)
    }
    if (value.onAppraisal != null) {
      AppraisalsAdapter.toJson(writer, customScalarAdapters, value.onAppraisal)
    }
    if (value.onCreditReport != null) {
      GuidFragmentAdapter.toJson(writer, customScalarAdapters, value.onCreditReport)
    }
  }
}
