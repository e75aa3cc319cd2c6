/*
 * Holds an enabled flag and the selected CRM partner string, empty by default.
 */
package app.settings2

class HermesPartnerSelection(
    val isEnabled: Boolean = false,
    val hermesSelectedCRMPartner: String = "",
)
