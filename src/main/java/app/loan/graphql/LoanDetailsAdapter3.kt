/*
 * Maps AusComparableCategoryFragment.ComparableAttributes to and from a reader and writer: eleven
 * Double figures, a LoanTypeEnum loan type and a Boolean property waiver. b starts every field as
 * null, fills the fields the loop reaches by index, then builds the object. a writes all thirteen
 * names and values in RESPONSE_NAMES order. Every field is nullable, so a response missing any of
 * them still builds.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.adapter2.LoanIdValueAdapter
import loan.model.LoanTypeEnum

public object LoanDetailsAdapter3 : b_2<AusComparableCategoryFragment.ComparableAttributes> {
  /**
   * The positions here are the branch numbers in b, so 0 is assetsRequired and 12 is
   * purchasePrice. Inserting or reordering a name means renumbering every later branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "assetsRequired",
    "assetsVerified",
    "backendDebtToIncomeRatio",
    "combinedLoanToValueRatio",
    "frontendDebtToIncomeRatio",
    "highTotalLoanToValueRatio",
    "liabilities",
    "loanAmount",
    "loanToValueRatio",
    "loanType",
    "paymentInterestTaxInsurance",
    "propertyWaiver",
    "purchasePrice",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2): AusComparableCategoryFragment.ComparableAttributes {
    var assetsRequired: Double? = null
    var assetsVerified: Double? = null
    var backendDebtToIncomeRatio: Double? = null
    var combinedLoanToValueRatio: Double? = null
    var frontendDebtToIncomeRatio: Double? = null
    var highTotalLoanToValueRatio: Double? = null
    var liabilities: Double? = null
    var loanAmount: Double? = null
    var loanToValueRatio: Double? = null
    var loanType: LoanTypeEnum? = null
    var paymentInterestTaxInsurance: Double? = null
    var propertyWaiver: Boolean? = null
    var purchasePrice: Double? = null

    // Any result without a branch ends the loop. For example, if results 7 and then 9 come before
    // an unmatched one, only loanAmount and loanType are set, and the other eleven fields reach
    // the constructor as null.
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> assetsRequired = d_2.j.b(reader, customScalarAdapters)
        1 -> assetsVerified = d_2.j.b(reader, customScalarAdapters)
        2 -> backendDebtToIncomeRatio = d_2.j.b(reader, customScalarAdapters)
        3 -> combinedLoanToValueRatio = d_2.j.b(reader, customScalarAdapters)
        4 -> frontendDebtToIncomeRatio = d_2.j.b(reader, customScalarAdapters)
        5 -> highTotalLoanToValueRatio = d_2.j.b(reader, customScalarAdapters)
        6 -> liabilities = d_2.j.b(reader, customScalarAdapters)
        7 -> loanAmount = d_2.j.b(reader, customScalarAdapters)
        8 -> loanToValueRatio = d_2.j.b(reader, customScalarAdapters)
        // loanType is the one field read through LoanIdValueAdapter wrapped by d_2.b rather than
        // through d_2.j. The wrapper is built anew on each call, and the writer uses the same
        // wrapped form, so both directions match.
        9 -> loanType = d_2.b(LoanIdValueAdapter).b(reader, customScalarAdapters)
        10 -> paymentInterestTaxInsurance = d_2.j.b(reader, customScalarAdapters)
        // propertyWaiver is the only Boolean, so it alone uses d_2.l.
        11 -> propertyWaiver = d_2.l.b(reader, customScalarAdapters)
        12 -> purchasePrice = d_2.j.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusComparableCategoryFragment.ComparableAttributes(
      assetsRequired = assetsRequired,
      assetsVerified = assetsVerified,
      backendDebtToIncomeRatio = backendDebtToIncomeRatio,
      combinedLoanToValueRatio = combinedLoanToValueRatio,
      frontendDebtToIncomeRatio = frontendDebtToIncomeRatio,
      highTotalLoanToValueRatio = highTotalLoanToValueRatio,
      liabilities = liabilities,
      loanAmount = loanAmount,
      loanToValueRatio = loanToValueRatio,
      loanType = loanType,
      paymentInterestTaxInsurance = paymentInterestTaxInsurance,
      propertyWaiver = propertyWaiver,
      purchasePrice = purchasePrice
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AusComparableCategoryFragment.ComparableAttributes,
  ) {
    // Names are written in the same order as RESPONSE_NAMES. Each name is written with no check on
    // its value, so the output always holds all thirteen.
    writer.n1("assetsRequired")
    d_2.j.a(writer, customScalarAdapters, value.assetsRequired)
    writer.n1("assetsVerified")
    d_2.j.a(writer, customScalarAdapters, value.assetsVerified)
    writer.n1("backendDebtToIncomeRatio")
    d_2.j.a(writer, customScalarAdapters, value.backendDebtToIncomeRatio)
    writer.n1("combinedLoanToValueRatio")
    d_2.j.a(writer, customScalarAdapters, value.combinedLoanToValueRatio)
    writer.n1("frontendDebtToIncomeRatio")
    d_2.j.a(writer, customScalarAdapters, value.frontendDebtToIncomeRatio)
    writer.n1("highTotalLoanToValueRatio")
    d_2.j.a(writer, customScalarAdapters, value.highTotalLoanToValueRatio)
    writer.n1("liabilities")
    d_2.j.a(writer, customScalarAdapters, value.liabilities)
    writer.n1("loanAmount")
    d_2.j.a(writer, customScalarAdapters, value.loanAmount)
    writer.n1("loanToValueRatio")
    d_2.j.a(writer, customScalarAdapters, value.loanToValueRatio)
    writer.n1("loanType")
    d_2.b(LoanIdValueAdapter).a(writer, customScalarAdapters, value.loanType)
    writer.n1("paymentInterestTaxInsurance")
    d_2.j.a(writer, customScalarAdapters, value.paymentInterestTaxInsurance)
    writer.n1("propertyWaiver")
    d_2.l.a(writer, customScalarAdapters, value.propertyWaiver)
    writer.n1("purchasePrice")
    d_2.j.a(writer, customScalarAdapters, value.purchasePrice)
  }
}
