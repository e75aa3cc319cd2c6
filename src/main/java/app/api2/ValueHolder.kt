package app.api2

/**
 * value is mutable, so equality and hash code change after assignment.
 */
data class ValueHolder(var value: Any?) {
    override fun toString() = "P(value=$value)"
}
