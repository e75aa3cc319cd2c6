package app.summary

import graphql.AusFindingsType as AusFindings

/**
 * The property section of a DU finding (Finding.DuFinding.propertyInformation): the subject
 * property's address, type, occupancy and number of units, each null when the finding lacks it.
 */
data class AssignmentProvider(
    private val address: ReportItem.Item.TextEntry?,
    private val propertyType: ReportItem.Item.TextEntry?,
    private val occupancy: ReportItem.Item.TextEntry?,
    private val numberOfUnits: ReportItem.Item.TextEntry?
) {
    /**
     * Always four entries in constructor order, like DUMortgageInformation.toList.
     */
    fun toList(): List<ReportItem.Item.TextEntry?> = listOf(address, propertyType, occupancy, numberOfUnits)

    companion object {
        val FACTORY: (property: AusFindings.Property?) -> AssignmentProvider = { createFrom(it) }

        private fun createFrom(property: AusFindings.Property?): AssignmentProvider {
            // "1 Main St, Springfield, IL 62701"; blank parts are left out.
            val address = listOfNotNull(
                property?.property_street_address,
                property?.property_city,
                listOfNotNull(property?.property_state, property?.property_zip_code).joinToString(" ")
            ).filter { it.isNotBlank() }.joinToString(", ")

            return AssignmentProvider(
                address.takeIf { it.isNotBlank() }?.let { ReportItem.Item.TextEntry("res:du.property_address", it) },
                property?.subject_property_type_code?.let { ReportItem.Item.TextEntry("res:du.property_type", it) },
                property?.property_will_be?.let { ReportItem.Item.TextEntry("res:du.occupancy", it) },
                property?.number_units?.let { ReportItem.Item.TextEntry("res:du.number_of_units", it) }
            )
        }
    }
}
