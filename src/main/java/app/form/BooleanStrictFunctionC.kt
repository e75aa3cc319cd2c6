/*
 * Parses only exact lowercase "true" or "false"; any other string yields null.
 */
package app.form

object BooleanStrictFunctionC : (String) -> Boolean? {
    override fun invoke(p1: String): Boolean? = p1.toBooleanStrictOrNull()
}
