/*
 * Holds the outputs of one mortgage calculation as an immutable value whose hand-written toString
 * prints every field under the network model's name. Data-class equals, hashCode and copy still
 * use all fourteen constructor properties.
 */
package app.velderio.remote

/**
 * Only loanAmount, monthlyPayment, monthlyPrincipalAndInterest, total and totalInterest are
 * non-null, and toString prints absent ones as "null", for example "monthlyHoa=null".
 */
data class MortgageCalculatorResults(val loanAmount: Double,
                                     val monthlyPayment: Double,
                                     val monthlyPrincipalAndInterest: Double,
                                     val monthlyHomeownersInsurance: Double?,
                                     val monthlyMortgageInsurance: Double?,
                                     val monthlyPropertyTaxes: Double?,
                                     val monthlyHoa: Double?,
                                     val total: Double,
                                     val totalInterest: Double,
                                     val annualOtherExpenses: Double?,
                                     val annualPercentageRate: Double?,
                                     val downPaymentValue: Double?,
                                     val purchasePrice: Double?,
                                     val hasFees: Boolean?) {

    // Text form is labelled with the network model's name.
    override fun toString(): String =
        "NetworkMortgageCalculatorResults(loanAmount=" + loanAmount + ", monthlyPayment=" + monthlyPayment +
                ", monthlyPrincipalAndInterest=" + monthlyPrincipalAndInterest +
                ", monthlyHomeownersInsurance=" + monthlyHomeownersInsurance +
                ", monthlyMortgageInsurance=" + monthlyMortgageInsurance +
                ", monthlyPropertyTaxes=" + monthlyPropertyTaxes + ", monthlyHoa=" + monthlyHoa +
                ", total=" + total + ", totalInterest=" + totalInterest +
                ", annualOtherExpenses=" + annualOtherExpenses + ", annualPercentageRate=" + annualPercentageRate +
                ", downPaymentValue=" + downPaymentValue + ", purchasePrice=" + purchasePrice +
                ", hasFees=" + hasFees + ")"
}
