package app.velderio.remote

/**
 * equals, hashCode and copy are still generated from all twelve properties; only toString is
 * replaced. The four lists are typed List<Any>, so element types go unchecked and equality relies
 * on each element's own equals.
 */
data class MortgageCalculatorDefaults(val loanAmount: Double,
                                      val downPaymentPercent: Double,
                                      val minDownPayment: Double,
                                      val mortgageTerms: List<Any>,
                                      val interestRatePercent: Double,
                                      val ficoRanges: List<Any>,
                                      val annualInsuranceType: String,
                                      val annualInsuranceAmount: Double,
                                      val states: List<Any>,
                                      val taxesType: String,
                                      val taxesAmount: Double,
                                      val loanLimits: List<Any>) {

    // Text form is labelled with the network model's name.
    override fun toString(): String =
        "NetworkMortgageCalculatorDefaults(loanAmount=" + loanAmount + ", downPaymentPercent=" + downPaymentPercent +
                ", minDownPayment=" + minDownPayment + ", mortgageTerms=" + mortgageTerms +
                ", interestRatePercent=" + interestRatePercent + ", ficoRanges=" + ficoRanges +
                ", annualInsuranceType=" + annualInsuranceType + ", annualInsuranceAmount=" + annualInsuranceAmount +
                ", states=" + states + ", taxesType=" + taxesType + ", taxesAmount=" + taxesAmount +
                ", loanLimits=" + loanLimits + ")"
}
