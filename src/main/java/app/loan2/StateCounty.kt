/*
 * Pairs a state with an optional county and their index positions. It renders as "County, State",
 * or as the state alone when the county is blank.
 */
package app.loan2

import app.util.StringHelpers.normalizeCapitalization

class StateCounty(
    val state: String,
    val stateAbbreviation: String,
    val county: String,
    val countyIndex: Int,
    val stateIndex: Int,
    val countyTotal: Int
) {
    /**
     * Computed once, at construction.
     */
    val normalizedCounty: String = county.normalizeCapitalization()

    override fun toString(): String {
        return if (county.isNotBlank()) {
            county.normalizeCapitalization() + ", " + state.normalizeCapitalization()
        } else {
            state.normalizeCapitalization()
        }
    }

    companion object
}
