/*
 * Screen state for editing a charge, holding the current charge, field errors and callbacks that
 * default to doing nothing.
 */
package borrower.payment

data class EditChargeScreenState(
    val charge: Charge = Charge(""),
    val errors: Map<*, *>? = emptyMap<String, String>(),
    val editCharge: (Charge) -> Unit = {},
    val validateCharge: () -> Unit = {},
    val onCancel: () -> Unit = {},
)
