/*
 * Holds the inputs for one product search as an immutable value with no behaviour of its own.
 * Because it is a data class, equality, hashing, toString and copy all compare or rebuild every
 * field by value. Callers build one with named arguments and pass it on whole.
 */
package loan.model

import A3.D_2

/**
 * loanAmount is the only parameter without a default, so it is the only argument a caller must
 * pass. Every other field falls back to D_2.a_2.b when omitted. Those fields are typed D_2<Any?>,
 * so the compiler does not check what kind of value each one holds.
 */
data class PricingMortechProductSearchParams (
  val appraisedValue: D_2<Any?> = D_2.a_2.b,
  val cashOutReason: D_2<Any?> = D_2.a_2.b,
  val cltv: D_2<Any?> = D_2.a_2.b,
  val coverageType: D_2<Any?> = D_2.a_2.b,
  val currentMortgageBalance: D_2<Any?> = D_2.a_2.b,
  val deliveryType: D_2<Any?> = D_2.a_2.b,
  val downPayment: D_2<Any?> = D_2.a_2.b,
  val dtiPercent: D_2<Any?> = D_2.a_2.b,
  val fico: D_2<Any?> = D_2.a_2.b,
  val filterId: D_2<Any?> = D_2.a_2.b,
  val financeMi: D_2<Any?> = D_2.a_2.b,
  val firstTimeHomeBuyer: D_2<Any?> = D_2.a_2.b,
  val ignoreProductMapping: D_2<Any?> = D_2.a_2.b,
  val includeCompliance: D_2<Any?> = D_2.a_2.b,
  val insurance: D_2<Any?> = D_2.a_2.b,
  val investors: D_2<Any?> = D_2.a_2.b,
  val lenderPaidYsp: D_2<Any?> = D_2.a_2.b,
  val lienPosition: D_2<Any?> = D_2.a_2.b,
  val loanAmount: Double,
  val loanPurpose: D_2<Any?> = D_2.a_2.b,
  val lockInDays: D_2<Any?> = D_2.a_2.b,
  val ltv: D_2<Any?> = D_2.a_2.b,
  val maxRate: D_2<Any?> = D_2.a_2.b,
  val minRate: D_2<Any?> = D_2.a_2.b,
  val noClosingCost: D_2<Any?> = D_2.a_2.b,
  val noMi: D_2<Any?> = D_2.a_2.b,
  val ntc: D_2<Any?> = D_2.a_2.b,
  val occupancy: D_2<Any?> = D_2.a_2.b,
  val originalInvestor: D_2<Any?> = D_2.a_2.b,
  val pmi: D_2<Any?> = D_2.a_2.b,
  val pmiCompany: D_2<Any?> = D_2.a_2.b,
  val productCode: D_2<Any?> = D_2.a_2.b,
  val productIdList: D_2<Any?> = D_2.a_2.b,
  val program: D_2<Any?> = D_2.a_2.b,
  val propertyCounty: D_2<Any?> = D_2.a_2.b,
  val propertyState: D_2<Any?> = D_2.a_2.b,
  val propertyType: D_2<Any?> = D_2.a_2.b,
  val propertyZip: D_2<Any?> = D_2.a_2.b,
  val rebateAmount: D_2<Any?> = D_2.a_2.b,
  val roundPrice: D_2<Any?> = D_2.a_2.b,
  val subsequentUse: D_2<Any?> = D_2.a_2.b,
  val targetPrice: D_2<Any?> = D_2.a_2.b,
  val taxes: D_2<Any?> = D_2.a_2.b,
  val units: D_2<Any?> = D_2.a_2.b,
  val vaType: D_2<Any?> = D_2.a_2.b,
  val view: D_2<Any?> = D_2.a_2.b,
  val waiveEscrow: D_2<Any?> = D_2.a_2.b
) {
}
