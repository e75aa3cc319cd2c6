/*
 * Keeps one shared value, built by A3.p_2 from ISO8601DateTime and java.util.Date.
 */
package loan.model

abstract class DateTimeScalars {
    companion object {
        val type = A3.p_2("ISO8601DateTime", "java.util.Date")
    }
}
