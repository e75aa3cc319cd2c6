package app.mimero

import java.math.BigDecimal

/**
 * A payroll balance of the mimero screens (MimeroDraw, MimeroHeld): the balance before and after
 * the pay period, its per-type balances, and the resource id that tells the draw and held kinds
 * apart.
 */
interface MimeroBalance {
	val previousBalance: BigDecimal
	val totalBalance: BigDecimal
	val balances: List<DrawBalance>
	val drawTypeId: Int
}
