/*
 * Lists the routes of the charge flow as one object per screen, which the host registers and
 * navigation calls target.
 */
package app.bankform

/**
 * This class define the navigation routes
 */
sealed class ChargeRoute(val route: String) {
    data object RequestPaymentRoute : ChargeRoute("requestPaymentScreen")
    data object AddChargeRoute : ChargeRoute("addChargeScreen")
    data object EditChargeScreen : ChargeRoute("editChargeScreen/{chargeIndex}") {
        fun routeFor(chargeIndex: Int): String {
            // Fills the placeholder, so routeFor(3) gives "editChargeScreen/3".
            return "editChargeScreen/$chargeIndex"
        }
    }
    companion object
}
