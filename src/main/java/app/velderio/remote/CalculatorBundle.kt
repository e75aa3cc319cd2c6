/*
 * Groups the available calculator names with the links returned beside them.
 */
package app.velderio.remote

class CalculatorBundle(
    val calculators: List<String>,
    val calcLinks: List<CalcLink>,
)
