/*
 * Draw balance built from per-type MimeroDrawBalance entries and labelled by the mimeroDraw string
 * resource.
 */
package app.mimero

import app.R.string as ResourceIds
import java.math.BigDecimal

data class MimeroDraw(
	override val previousBalance: BigDecimal,
	override val totalBalance: BigDecimal,
	override val balances: List<MimeroDrawBalance>,
) : MimeroBalance {
	override val drawTypeId = ResourceIds.mimeroDraw

	companion object {
		/**
		 * Zero previous and total balances, with no entries.
		 */
		val EMPTY = MimeroDraw(BigDecimal.ZERO, BigDecimal.ZERO, emptyList())
	}
}
