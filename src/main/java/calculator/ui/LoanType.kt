package calculator.ui

/**
 * The loan calculators the server can offer. parseLoanTypes reads the server's names by constant
 * name, and the lowercase name selects a calculator's defaults. AFFORDABILITY is the affordability
 * calculator rather than a loan program.
 */
enum class LoanType {
    CONVENTIONAL,
    FHA,
    VA,
    JUMBO,
    RURAL,
    AFFORDABILITY,
}
