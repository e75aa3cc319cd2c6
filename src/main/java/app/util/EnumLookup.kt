/*
 * Provides Int extensions that turn null into zero, test for one, and map an integer code to the
 * first ContactType or LoanType entry whose id equals it, optionally with a fallback.
 */
package app.util

import app.contacts.model.ContactType
import app.loans3.LoanType

object EnumLookup {
    fun Int?.toIntOrZero(): Int {
        return this ?: 0
    }

    fun Int.isOne(): Boolean {
        return this == 1
    }

    fun Int.findTypeByCode(): ContactType? =
        ContactType
            .entries
            .firstOrNull { this == it.id }

    fun Int.findTypeByCodeOrDefault(defaultType: ContactType): ContactType =
        ContactType
            .entries
            .firstOrNull { this == it.id }
            ?: defaultType

    fun Int.findCategoryByCodeOrDefault(defaultType: LoanType): LoanType =
        LoanType
            .entries
            .firstOrNull { this == it.id }
            ?: defaultType
}
