/*
 * Pay calendar with an ID, a name, and active and default flags.
 */
package app.mimero

data class MimeroPayCalendar(
	val payCalendarID: Int,
	val calendarName: String,
	val isActive: Boolean,
	val isDefault: Boolean
) {
	companion object {
		val ALL = MimeroPayCalendar(0, "All", true, false)
	}
}
