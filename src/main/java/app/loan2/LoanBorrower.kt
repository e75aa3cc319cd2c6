/*
 * Represents a loan borrower built from JSON or a GraphQL fragment, with raw phone strings kept
 * private and exposed only through formatPhoneNumber getters. toMap writes the same keys that
 * fromJson reads, so a JSON round trip keeps every field except id, which neither path touches and
 * which stays empty. fromDto fills id from the fragment and maps main_phone into the generic phone
 * slot.
 */
package app.loan2

import app.contact.AppUserContact
import app.contacts.model.ContactId
import app.loan.graphql.LoanBorrowerFragment
import app.util.formatPhoneNumber
import app.util.getConverted
import app.util.getStringOrEmpty
import app.util.nullToEmpty
import org.json.JSONObject

/**
 * econsentStatus is the only mutable field and takes part in equals and hashCode, so changing it
 * alters both.
 */
data class LoanBorrower(
    val firstName: String = "",
    val lastName: String = "",
    val id: String = "",
    private val unformattedPhone: String = "",
    private val unformattedHomePhone: String = "",
    private val unformattedCellPhone: String = "",
    private val unformattedWorkPhone: String = "",
    val email: String = "",
    var econsentStatus: String = "",
    val appUser: AppUserContact? = null,
    val loanBorrowerGuid: String = ""
) {
    /**
     * Computed once during construction through the getters, after the constructor properties are
     * set; because it sits in the class body, it is not part of the data class equals, hashCode or
     * toString.
     */
    private val nonBlankValues = listOf(
        formattedPhone, formattedHomePhone, formattedCellPhone, formattedWorkPhone
    ).filterNot { it.nullToEmpty().isBlank() }

    val formattedPhone: String
        get() = formatPhoneNumber(unformattedPhone)

    val formattedHomePhone: String
        get() = formatPhoneNumber(unformattedHomePhone)

    val formattedCellPhone: String
        get() = formatPhoneNumber(unformattedCellPhone)

    val formattedWorkPhone: String
        get() = formatPhoneNumber(unformattedWorkPhone)

    fun hasAppUser(): Boolean = appUser != null

    // A borrower's contact is its app user's; null while the borrower has no app user.
    val contactId: ContactId?
        get() = appUser?.contactID

    /** [getFullName], as the loan rows read it (app.loan.list.DetailedLoanViewHolder). */
    val fullName: String
        /**
         * JvmName is needed because the property's default getter name would clash on the JVM with
         * the getFullName function below.
         */
        @JvmName("fullNameValue") get() = getFullName()

    fun getFullName(): String {
        // Trimming drops the space left by a missing half, so an empty last name gives just the
        // first name and both empty give an empty string.
        return "$firstName $lastName".trim()
    }

    fun toMap(): Map<String, Any?> {
        // app_user is the only entry that can be null, which happens when the borrower has no app
        // user.
        return mapOf(
            "first_name" to firstName,
            "last_name" to lastName,
            "phone" to unformattedPhone,
            "home_phone" to unformattedHomePhone,
            "cell_phone" to unformattedCellPhone,
            "work_phone" to unformattedWorkPhone,
            "email" to email,
            "econsent_status" to econsentStatus,
            "app_user" to appUser?.toMap(),
            "guid" to loanBorrowerGuid
        )
    }

    companion object {
        val jsonConverter: (JSONObject) -> LoanBorrower = { fromJson(it) }
        val dtoConverter: (LoanBorrowerFragment) -> LoanBorrower = { fromDto(it) }
        private fun fromJson(it: JSONObject) = LoanBorrower(
            firstName = it.getStringOrEmpty("first_name").nullToEmpty(),
            lastName = it.getStringOrEmpty("last_name").nullToEmpty(),
            unformattedPhone = it.getStringOrEmpty("phone"),
            unformattedHomePhone = it.getStringOrEmpty("home_phone"),
            unformattedCellPhone = it.getStringOrEmpty("cell_phone"),
            unformattedWorkPhone = it.getStringOrEmpty("work_phone"),
            email = it.getStringOrEmpty("email"),
            econsentStatus = it.getStringOrEmpty("econsent_status"),
            appUser = it.getConverted("app_user", AppUserContact.fromJsonMapper),
            loanBorrowerGuid = it.getStringOrEmpty("guid")
        )

        private fun fromDto(it: LoanBorrowerFragment): LoanBorrower {
            // The app user is set only when both app_user and its fragment are present; otherwise
            // it stays null and hasAppUser returns false.
            val appUser = it.app_user?.loanAppUserFragment?.let {
                AppUserContact.fromLoanContactMapper(it)
            }
            return LoanBorrower(
                firstName = it.first_name ?: "",
                lastName = it.last_name ?: "",
                id = it.id,
                unformattedPhone = it.main_phone ?: "",
                unformattedHomePhone = it.home_phone ?: "",
                unformattedCellPhone = it.cell_phone ?: "",
                unformattedWorkPhone = it.work_phone ?: "",
                email = it.email ?: "",
                econsentStatus = it.econsent_status ?: "",
                appUser = appUser,
                loanBorrowerGuid = it.guid
            )
        }
    }
}
