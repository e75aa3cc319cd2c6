/*
 * Held balance that serves both as a MimeroBalance and as its own single DrawBalance entry, so
 * code reading balances sees exactly one entry.
 */
package app.mimero

import app.mimero.MimeroTransaction as MimeroHeldTransaction

import app.R.string as ResourceIds
import java.math.BigDecimal

data class MimeroHeld(
	override val previousBalance: BigDecimal,
	override val totalBalance: BigDecimal,
	override val transactions: List<MimeroHeldTransaction>,
) : MimeroBalance, DrawBalance {
	/**
	 * total mirrors totalBalance, so the entry view and the balance view always report the same
	 * amount.
	 */
	override val total get() = totalBalance
	override val type: String? = null
	override val drawTypeId = ResourceIds.mimeroHeld

	// A held balance lists itself as its only balance
	override val balances get() = listOf(this)

	companion object {
		val EMPTY = MimeroHeld(BigDecimal.ZERO, BigDecimal.ZERO, emptyList())
	}
}
