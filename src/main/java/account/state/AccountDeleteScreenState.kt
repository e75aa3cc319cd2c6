package account.state

/**
 * State for the Account Delete screen.
 *
 * * Holds the support contact details shown on the screen.
 */
data class AccountDeleteScreenState(
    val supportPhone: String,
    val supportEmail: String,
    val supportHours: String,
) {
    /**
     * Update the support contact details.
     */
    fun update(
        formattedPhone: String,
        email: String,
        supportAvailability: String,
    ) = copy(
        supportPhone = formattedPhone,
        supportEmail = email,
        supportHours = supportAvailability,
    )

    companion object {

        // Blank contact details until update supplies real ones; every field is always overwritten
        // together.
        val EMPTY = AccountDeleteScreenState(
            supportPhone = "",
            supportEmail = "",
            supportHours = "",
        )

    }
}
