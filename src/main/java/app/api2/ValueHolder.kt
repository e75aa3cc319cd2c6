/*
 * Mutable box around a single value; toString prints it as P(value=...).
 */
package app.api2

data class ValueHolder<T>(var value: T) {
    override fun toString() = "P(value=$value)"
}
