/*
 * Defines the mortgageCalculatorDefaults GraphQL query. The constructor holds a servicer profile
 * GUID, a calculator type and an optional state abbreviation. a() passes this object to
 * MortgageCalculatorVariablesAdapter to write those values as variables, and c() returns the
 * DOCUMENT text that declares them. b() passes CalculatorDefaultsWrapperAdapter to d_2.d and is
 * typed for Data, whose nullable MortgageCalculatorDefaultsData pairs __typename with the inputs
 * fragment.
 */
package app.graphql.queries

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapters.CalculatorDefaultsWrapperAdapter
import app.graphql.adapters.MortgageCalculatorVariablesAdapter
import api.enums.MortgageCalculatorTypeEnum
import app.graphql.fragments.MortgageCalculatorInputsFragment

/**
 * state_abbreviation is wrapped in D_2 and matches the only nullable variable in DOCUMENT,
 * $state_abbreviation: String. The other two values match the non-null ID! and
 * MortgageCalculatorTypeEnum! variables.
 */
data class MortgageCalculatorDefaultsQuery(
    val servicerProfileGuid: String,
    val mortgageCalculatorType: MortgageCalculatorTypeEnum,
    val state_abbreviation: D_2<String?>
    ): G_2<MortgageCalculatorDefaultsQuery.Data> {

    override fun c(): String = DOCUMENT

    override fun b(): b_2<Data> =
        d_2.d(CalculatorDefaultsWrapperAdapter)

    override fun name(): String = "mortgageCalculatorDefaults"

    /**
     * Returns a fixed hexadecimal string that differs from the one in
     * MortgageCalculatorLoanLimitsQuery.
     */
    override fun id(): String {
        return "27a5b46168af71ddb5213fb284fe6894fce24b2138943217d7520334bdaa38ac"
    }

    override fun a(writer: g_2, customScalarAdapters: o_2) {
        MortgageCalculatorVariablesAdapter.writeValue(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * The text is rebuilt by concatenation on each access. The
         * MortgageCalculatorLoanLimitsFragment definition must stay in it because
         * MortgageCalculatorInputsFragment spreads that fragment, and GraphQL rejects a document
         * whose spread names an undefined fragment.
         */
        val DOCUMENT: String
            get() = "query mortgageCalculatorDefaults(" +
                "\$servicerProfileGuid: ID!, " +
                "\$mortgageCalculatorType: MortgageCalculatorTypeEnum!, " +
                "\$state_abbreviation: String) { " +
                "mortgage_calculator_defaults(" +
                "servicer_profile_guid: \$servicerProfileGuid, " +
                "mortgage_calculator_type: \$mortgageCalculatorType, " +
                "state_abbreviation: \$state_abbreviation) { " +
                "__typename " +
                "...MortgageCalculatorInputsFragment " +
                "} " +
                "}  " +
                "fragment MortgageCalculatorLoanLimitsFragment on MortgageCalculatorDefaults { loan_limits { state_abbreviation county limit_1_unit } }  " +
                "fragment MortgageCalculatorInputsFragment on MortgageCalculatorDefaults { __typename loan_amount down_payment_percent min_down_payment mortgage_terms interest_rate_percent fico_ranges annual_ins_type annual_insurance_amount taxes_type taxes_amount servicer_effective_states ...MortgageCalculatorLoanLimitsFragment }"
    }

    data class MortgageCalculatorDefaultsData(
        val __typename: String,
        val mortgageCalculatorInputsFragment: MortgageCalculatorInputsFragment
    ) {
        /**
         * Prints the response field name Mortgage_calculator_defaults instead of the class name.
         * trimIndent strips the raw string's common indentation and its first and last blank
         * lines.
         */
        override fun toString(): String = """
            Mortgage_calculator_defaults(__typename=${__typename}, mortgageCalculatorInputsFragment=$mortgageCalculatorInputsFragment)
        """.trimIndent()
    }

    data class Data(
        val mortgage_calculator_defaults: MortgageCalculatorDefaultsData?
    ): G_2.a_2 {
        override fun toString(): String = "Data(mortgage_calculator_defaults=$mortgage_calculator_defaults)"
    }
}
