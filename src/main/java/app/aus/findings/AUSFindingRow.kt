/*
 * Holds a guid paired with a run number as an immutable value.
 */
package app.aus.findings

data class AUSFindingRow(
    val guid: String,
    val runNumber: Int,
)
