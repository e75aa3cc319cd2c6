/*
 * Parses a string as Int; null when malformed or outside Int range.
 */
package app.form

object IntOrNullFunctionA : (String) -> Int? {
    override fun invoke(p1: String): Int? = p1.toIntOrNull()
}
