/*
 * Turns status text into an AssignmentStatus by checking a few display labels first, then looking
 * up the lowercased text among the enum keys.
 */
package app.loan2

enum class AssignmentStatus(val key: String) {
    INCOMPLETE("incomplete"),
    COMPLETE("complete"),
    PROCESSING("processing"),
    REJECTED("rejected"),
    UNDEFINED(""),
    ;

    companion object {
        val MAPPED_VALUES = values().map { it.key.lowercase() to it }.toMap()

        fun parse(value: String?) = when {
            value == null -> UNDEFINED
            // The checks are case-sensitive and run in order, so "Pending Uploads" is INCOMPLETE,
            // while "processing" falls through to the map and text that matches nothing gives
            // null.
            value.contains("Rejected") -> REJECTED
            value.contains("Uploads") -> INCOMPLETE
            value == "Get Started" -> INCOMPLETE
            value == "Completed" -> COMPLETE
            else -> MAPPED_VALUES[value.lowercase()]
        }
    }
}
