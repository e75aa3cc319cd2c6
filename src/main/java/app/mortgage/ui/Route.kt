/*
 * Defines the string route names that register and navigate between calculator destinations.
 */
package app.mortgage.ui

sealed class Route(val name: String) {
    data object CalculatorEntrance : Route("CalculatorEntrance")

    data object MortgageCalculator : Route("MortgageCalculator")

    data object CalculatorMain : Route("CalculatorMain")
}
