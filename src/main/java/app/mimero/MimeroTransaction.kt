/*
 * Pairs a transaction description with its BigDecimal amount.
 */
package app.mimero

import java.math.BigDecimal

data class MimeroTransaction(val description: String, val amount: BigDecimal)
