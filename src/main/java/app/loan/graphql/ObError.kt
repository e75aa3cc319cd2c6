/*
 * Holds an error's optional message, label and ObActionableErrorType, with value-based equality,
 * hashing and string form.
 */
package app.loan.graphql

import loan.model.ObActionableErrorType

class ObError(
    val message: String?,
    val label: String?,
    val type: ObActionableErrorType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObError) return false
        if (message != other.message) return false
        if (label != other.label) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0. All three null hash to 0, while message null, label "a" and type null
        // give 97 * 31 = 3007.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ObError(message=$message, label=$label, type=$type)"
    }
}
