package app.velderio.remote

/**
 * equals, hashCode and copy are still generated from all twelve properties; only toString is
 * replaced.
 */
data class MortgageCalculatorDefaults(val loanAmount: Double,
                                      val downPaymentPercent: Double,
                                      val minDownPayment: Double,
                                      val mortgageTerms: List<Int>,
                                      val interestRatePercent: Double,
                                      val ficoRanges: List<Pair<Int, Int>>,
                                      val annualInsuranceType: String,
                                      val annualInsuranceAmount: Double,
                                      val states: List<String>,
                                      val taxesType: String,
                                      val taxesAmount: Double,
                                      val loanLimits: List<NetworkLoanLimit>) {

    // Text form is labelled with the network model's name.
    override fun toString(): String =
        "NetworkMortgageCalculatorDefaults(loanAmount=" + loanAmount + ", downPaymentPercent=" + downPaymentPercent +
                ", minDownPayment=" + minDownPayment + ", mortgageTerms=" + mortgageTerms +
                ", interestRatePercent=" + interestRatePercent + ", ficoRanges=" + ficoRanges +
                ", annualInsuranceType=" + annualInsuranceType + ", annualInsuranceAmount=" + annualInsuranceAmount +
                ", states=" + states + ", taxesType=" + taxesType + ", taxesAmount=" + taxesAmount +
                ", loanLimits=" + loanLimits + ")"
}
