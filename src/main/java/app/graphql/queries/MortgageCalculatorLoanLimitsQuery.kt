/*
 * Defines the mortgageCalculatorLoanLimits GraphQL query, which takes the same three inputs as
 * MortgageCalculatorDefaultsQuery. It selects only loan_limits (state abbreviation, county and
 * one-unit limit) under the mortgage_calculator_defaults field. a() hands this object to
 * MortgageCalculatorLoanLimitsVariablesAdapter to write the variables, and c() returns DOCUMENT.
 * b() passes PushTokenRx to d_2.d and is typed for Data, whose nullable
 * MortgageCalculatorLoanLimitsData pairs __typename with a LoanLimitsFragment.
 */
package app.graphql.queries

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import adapters.MortgageCalculatorLoanLimitsVariablesAdapter
import adapters.PushTokenRx
import api.enums.MortgageCalculatorTypeEnum
import app.graphql.fragments.LoanLimitsFragment

/**
 * Only state_abbreviation is declared nullable in DOCUMENT ($state_abbreviation: String).
 * servicerProfileGuid and mortgageCalculatorType feed the non-null ID! and enum variables.
 */
data class MortgageCalculatorLoanLimitsQuery(
    val servicerProfileGuid: String,
    val mortgageCalculatorType: MortgageCalculatorTypeEnum,
    val state_abbreviation: D_2<String?>
): G_2<MortgageCalculatorLoanLimitsQuery.Data> {

    override fun c(): String = DOCUMENT

    override fun b(): b_2<Data> =
        d_2.d(PushTokenRx)

    override fun name(): String = "mortgageCalculatorLoanLimits"

    override fun id(): String {
        return "63c9d51ef9ed6f6188ae55a3fa827ff42719b84528dd58d51bb24bb94620a8d0"
    }

    override fun a(writer: g_2, customScalarAdapters: o_2) {
        MortgageCalculatorLoanLimitsVariablesAdapter.writeValue(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * The text is rebuilt on each access. The queried field is still
         * mortgage_calculator_defaults, and the one fragment it spreads is defined inline, so the
         * document needs no other fragment text.
         */
        val DOCUMENT: String
            get() = "query mortgageCalculatorLoanLimits(" +
                "\$servicerProfileGuid: ID!, " +
                "\$mortgageCalculatorType: MortgageCalculatorTypeEnum!, " +
                "\$state_abbreviation: String) { " +
                "mortgage_calculator_defaults(" +
                "servicer_profile_guid: \$servicerProfileGuid, " +
                "mortgage_calculator_type: \$mortgageCalculatorType, " +
                "state_abbreviation: \$state_abbreviation) { " +
                "__typename " +
                "...MortgageCalculatorLoanLimitsFragment " +
                "} " +
                "}  " +
                "fragment MortgageCalculatorLoanLimitsFragment on MortgageCalculatorDefaults { loan_limits { state_abbreviation county limit_1_unit } }"
    }

    data class MortgageCalculatorLoanLimitsData(
        val __typename: String,
        val mortgageCalculatorLoanLimitsFragment: LoanLimitsFragment
    ) {
        /**
         * Like the defaults query, this prints Mortgage_calculator_defaults as the label, and
         * trimIndent removes the raw string's indentation and its blank edge lines.
         */
        override fun toString(): String = """
            Mortgage_calculator_defaults(__typename=${__typename}, mortgageCalculatorLoanLimitsFragment=$mortgageCalculatorLoanLimitsFragment)
        """.trimIndent()
    }

    /**
     * mortgage_calculator_defaults is nullable, so callers must handle a Data that carries no
     * loan-limit payload.
     */
    data class Data(
        val mortgage_calculator_defaults: MortgageCalculatorLoanLimitsData?
    ): G_2.a_2 {
        override fun toString(): String = "Data(mortgage_calculator_defaults=$mortgage_calculator_defaults)"
    }
}
