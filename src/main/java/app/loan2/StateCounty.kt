package app.loan2

import app.util.StringHelpers

class StateCounty(
    val state: String,
    val stateAbb: String,
    val county: String,
    val countyIndex: Int,
    val stateIndex: Int,
    val countyTotal: Int
) {
    /**
     * Computed once at construction.
     */
    val normalizedCounty: String = StringHelpers.normalizeCapitalization(county)

    override fun toString(): String {
        // A blank or whitespace-only county shows the state alone.
        return if (county.isNotBlank()) {
            StringHelpers.normalizeCapitalization(county) + ", " + StringHelpers.normalizeCapitalization(state)
        } else {
            StringHelpers.normalizeCapitalization(state)
        }
    }

    companion object
}
