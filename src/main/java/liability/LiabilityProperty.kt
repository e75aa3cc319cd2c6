/*
 * Nullable address parts and status for a liability's property; PropertyStatus.formatAddress
 * renders the parts as text.
 */
package liability

data class LiabilityProperty(
    val id: String?,
    val creditReportId: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val propertyStatus: PropertyStatus?,
    val subjectProperty: Boolean?,
    val address: String?,
)
