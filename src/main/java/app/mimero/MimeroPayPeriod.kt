/*
 * Pay period given by a date, an optional calendar ID and a pay-date offset.
 */
package app.mimero

import app.util.DateFormats
import java.util.Date

data class MimeroPayPeriod(
	val date: Date?,
	val payCalendarID: Int? = null,
	val payDateOffset: Int = 0
) {
	companion object {
		/**
		 * The current time is taken once, when the companion is first initialised, and not on each
		 * use.
		 */
		val DEFAULT = MimeroPayPeriod(DateFormats.now())
	}
}
