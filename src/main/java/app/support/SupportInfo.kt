/*
 * Support contact phone, email and hours message, each possibly null.
 */
package app.support

data class SupportInfo(
    val phone: String?,
    val email: String?,
    val hoursMessage: String?,
)
