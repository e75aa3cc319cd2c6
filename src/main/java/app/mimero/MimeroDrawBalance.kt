package app.mimero

import app.mimero.MimeroTransaction as MimeroDrawTransaction

import java.math.BigDecimal

/**
 * Per-type entry of MimeroDraw.balances; unlike MimeroHeld, type is never null.
 */
data class MimeroDrawBalance(
	override val type: String,
	override val total: BigDecimal,
	override val transactions: List<MimeroDrawTransaction>,
) : DrawBalance
