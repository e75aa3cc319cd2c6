package app.contacts.model

import app.R

/**
 * One list of contacts (a tab of the contacts screen): the contact types it pages and caches, and
 * the title of its tab. Stored and passed on by name (valueOf / fromString).
 */
enum class ContactSource(val contactTypes: List<ContactType>, val titleRes: Int) {
    PARTNERS(listOf(ContactType.PARTNER), R.string.partners),
    CLIENTS(listOf(ContactType.APP_USER), R.string.clients),
    APP_USERS(listOf(ContactType.APP_USER), R.string.app_users),
    BORROWERS(listOf(ContactType.BORROWER), R.string.borrowers),
    PROSPECTS(listOf(ContactType.PROSPECT), R.string.prospects),
    SERVICERS(listOf(ContactType.SERVICER), R.string.mortgage_servicers),
    PHONE_CONTACTS(listOf(ContactType.PHONE_CONTACT), R.string.phone_contacts),
    EXTERNAL(listOf(ContactType.EXTERNAL), R.string.external_contacts),
    HERMES(listOf(ContactType.HERMES), R.string.crm_contacts);

    fun titleResId(): Int = titleRes

    companion object {
        /**
         * The source with this name; an unknown or missing name gives APP_USERS, the list every
         * loan officer has.
         */
        fun fromString(name: String?): ContactSource =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: APP_USERS
    }
}
