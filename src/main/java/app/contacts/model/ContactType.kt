/*
 * Lists the contact kinds. Each has an int id, written to Parcels, and a string key, returned by
 * toString and used in JSON.
 */
package app.contacts.model

enum class ContactType(val id: Int, val key: String) {
    SERVICER(1, "servicer"),
    PARTNER(2, "partner"),
    APP_USER(3, "app_user"),
    BORROWER(5, "borrower"),
    PHONE_CONTACT(6, "phone_contact"),
    EXTERNAL(7, "external"),
    PROSPECT(8, "prospect"),
    HERMES(9, "hermes"),
    TEAM_MEMBER(10, "team_member");

    override fun toString(): String = key

    companion object {
        fun fromKey(key: String?): ContactType? = entries.firstOrNull { it.key == key }
    }
}
