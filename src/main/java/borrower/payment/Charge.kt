/*
 * A named charge whose amount is kept as text.
 */
package borrower.payment

data class Charge(
    val name: String,
    val amount: String = "",
    val nameEditable: Boolean = true,
    val amountEditable: Boolean = true
)
