package borrower.payment

/**
 * Starts with one blank charge. Errors are keyed by field and hold the indices of the charges in error. Callbacks do nothing until supplied.
 */
data class AddChargesScreenState(
    val charges: List<Charge> = listOf(Charge(name = "", amount = "")),
    val errors: Map<String, Set<Int>> = mapOf(
        "charge_name" to setOf(),
        "charge_amount" to setOf(),
    ),
    val editChargeName: (chargeIndex: Int, name: String) -> Unit = { _, _ -> },
    val editChargeAmount: (chargeIndex: Int, amount: String) -> Unit = { _, _ -> },
    val addCharge: () -> Unit = {},
    val validateCharges: () -> Unit = {},
)
