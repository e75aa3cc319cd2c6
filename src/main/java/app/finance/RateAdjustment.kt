/*
 * Holds a rate adjustment amount, its term in months and optional points.
 */
package app.finance

class RateAdjustment(
    val amount: Double,
    val termMonths: Int,
    val points: Int? = null
)
