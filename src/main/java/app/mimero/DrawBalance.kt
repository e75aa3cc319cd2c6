package app.mimero

import java.math.BigDecimal

/**
 * One balance card: its type (null for a held balance), its total and the transactions listed
 * under it.
 */
interface DrawBalance {
	val type: String?
	val total: BigDecimal
	val transactions: List<MimeroTransaction>
}
