/*
 * Parses a string as Double, or null when not a valid number.
 */
package app.form

object DoubleOrNullFunctionA : (String) -> Double? {
    override fun invoke(p1: String): Double? = p1.toDoubleOrNull()
}
