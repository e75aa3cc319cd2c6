/*
 * Immutable UI state for the support screen, replaced through copy so a StateFlow holder emits a
 * new value on each change.
 */
package contact.ui

import app.contacts.profile.LoProfile

data class SupportState(
    val hasChat: Boolean,
    val loProfile: LoProfile,
    val supportPhoneFormatted: String,
    val supportEmail: String,
    val supportHoursMessage: String,
) {
    /**
     * Replaces only the three contact fields and keeps hasChat and loProfile, so the phone must
     * arrive already formatted.
     */
    fun updateSupport(supportPhone: String, supportEmail: String, supportHoursMessage: String): SupportState {
        return copy(
            supportPhoneFormatted = supportPhone,
            supportEmail = supportEmail,
            supportHoursMessage = supportHoursMessage
        )
    }

    companion object {
        /**
         * Starting value with blank strings and LoProfile.EMPTY until the loads finish.
         */
        val EMPTY = SupportState(
            hasChat = false,
            loProfile = LoProfile.EMPTY,
            supportPhoneFormatted = "",
            supportEmail = "",
            supportHoursMessage = "",
        )
    }
}
