/*
 * Reads and writes LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess, whose
 * four fields are all required: the read loop fills partnerHasAccess, title, actionText and
 * grantOrRevokeLoanGuid by their position in RESPONSE_NAMES, and the !! checks after it reject any
 * that stayed null.
 */
package app.loan.graphql

internal object PartnerAccessAdapter : A3.b_2<LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess> {
  private val RESPONSE_NAMES = listOf("partnerHasAccess", "title", "actionText", "grantOrRevokeLoanGuid")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess {
    var partnerHasAccess: Boolean? = null
    var title: String? = null
    var actionText: String? = null
    var grantOrRevokeLoanGuid: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // partnerHasAccess is the one Boolean and uses the f adapter, both here and in a.
        0 -> partnerHasAccess = A3.d_2.f.b(reader, customScalarAdapters)
        1 -> title = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> actionText = A3.d_2.a.b(reader, customScalarAdapters)
        3 -> grantOrRevokeLoanGuid = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in field order, so when several fields are missing the exception comes from
    // partnerHasAccess first; each check also smart-casts its local for the constructor.
    partnerHasAccess!!
    title!!
    actionText!!
    grantOrRevokeLoanGuid!!
    return LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess(
        partnerHasAccess = partnerHasAccess,
        title = title,
        actionText = actionText,
        grantOrRevokeLoanGuid = grantOrRevokeLoanGuid
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess) {
    writer.n1("partnerHasAccess")
    A3.d_2.f.a(writer, customScalarAdapters, value.partnerHasAccess)
    writer.n1("title")
    A3.d_2.a.a(writer, customScalarAdapters, value.title)
    writer.n1("actionText")
    A3.d_2.a.a(writer, customScalarAdapters, value.actionText)
    writer.n1("grantOrRevokeLoanGuid")
    A3.d_2.a.a(writer, customScalarAdapters, value.grantOrRevokeLoanGuid)
  }
}
