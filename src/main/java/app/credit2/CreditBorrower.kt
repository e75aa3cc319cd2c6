/*
 * Holds one borrower's identity details, credit authorization state and role, built from either of
 * two GraphQL fragments or from a date string. Record fragments supply a yyyy-MM-dd dob and a
 * guid, and application fragments supply an MM-dd-yyyy dob and leave the guid empty. In both cases
 * missing names and SSN become empty strings, and a date that won't parse becomes null. copyFrom
 * later replaces name, SSN and dob in place, and every field takes part in equals and hashCode.
 */
package app.credit2

import app.loan.graphql.CreditLoanAppBorrowerFragment
import app.loan.graphql.CreditLoanBorrowerFragment
import loan.model.BorrowerAuthorizationState
import loan.model.CreditBorrowerType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A borrower's identity details together with its credit authorization state.
 */
class CreditBorrower(
    guid: String,
    firstName: String,
    lastName: String,
    ssn: String,
    dob: Date?,
    authorizationState: BorrowerAuthorizationState?,
    borrowerType: CreditBorrowerType
) {
    /**
     * Has a private setter but is never reassigned, so the guid set at construction persists even
     * through copyFrom.
     */
    var guid: String = guid
        private set

    var firstName: String = firstName
        private set

    var lastName: String = lastName
        private set

    var ssn: String = ssn
        private set

    var dob: Date? = dob
        private set

    val authorizationState: BorrowerAuthorizationState? = authorizationState

    val borrowerType: CreditBorrowerType = borrowerType

    /**
     * Takes the birth date as MM-dd-yyyy text, so "03-15-1990" becomes 15 March 1990; text that
     * fails to parse leaves dob null rather than throwing.
     */
    constructor(
        guid: String,
        firstName: String,
        lastName: String,
        ssn: String,
        stringDob: String,
        authorizationState: BorrowerAuthorizationState?,
        borrowerType: CreditBorrowerType
    ) : this(
        guid = guid,
        firstName = firstName,
        lastName = lastName,
        ssn = ssn,
        dob = parseUsDate(stringDob),
        authorizationState = authorizationState,
        borrowerType = borrowerType
    )

    val fullName: String
        get() {
            // Trimming drops the joining space when one part is empty: "Ann" and "" give "Ann",
            // and two empty names give an empty string.
            return (firstName + " " + lastName).trim()
        }

    /**
     * Overwrites only name, SSN and dob; guid, authorization state and borrower type stay as they
     * were. Since these fields feed hashCode, an instance used as a key in a hash-based collection
     * must be taken out before copying.
     */
    fun copyFrom(borrower: CreditBorrower) {
        firstName = borrower.firstName
        lastName = borrower.lastName
        ssn = borrower.ssn
        dob = borrower.dob
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditBorrower) return false
        if (guid != other.guid) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (ssn != other.ssn) return false
        if (dob != other.dob) return false
        // Authorization state and borrower type are compared by reference identity, while the
        // other fields use ==, so two null dobs count as equal.
        if (authorizationState !== other.authorizationState) return false
        return borrowerType === other.borrowerType
    }

    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = result * 31 + firstName.hashCode()
        result = result * 31 + lastName.hashCode()
        result = result * 31 + ssn.hashCode()
        result = result * 31 + (dob?.hashCode() ?: 0)
        result = result * 31 + (authorizationState?.hashCode() ?: 0)
        result = result * 31 + borrowerType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditBorrower(guid=" + guid + ", firstName=" + firstName + ", lastName=" + lastName +
            ", ssn=" + ssn + ", dob=" + dob + ", authorizationState=" + authorizationState +
            ", borrowerType=" + borrowerType + ")"
    }

    companion object {
        /** Parses an MM-dd-yyyy date; null when the text isn't a valid date. */
        private fun parseUsDate(date: String): Date? {
            // Building a new formatter per call keeps the non-thread-safe SimpleDateFormat
            // unshared. It parses leniently by default, so an out-of-range field such as month 13
            // rolls over instead of failing. An empty string throws ParseException and yields
            // null.
            val formatter = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            return try {
                formatter.parse(date)
            } catch (ex: ParseException) {
                null
            }
        }

        /** Parses an ISO (yyyy-MM-dd) date; null when the text isn't a valid date. */
        private fun parseIsoDate(date: String): Date? {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return try {
                formatter.parse(date)
            } catch (ex: ParseException) {
                null
            }
        }

        /**
         * Maps a stored borrower record: its ISO dob "1990-03-15" parses to 15 March 1990, and a
         * null dob becomes "" and then null.
         */
        fun fromBorrowerRecord(
            it: CreditLoanBorrowerFragment,
            borrowerType: CreditBorrowerType,
            authorizationState: BorrowerAuthorizationState?
        ): CreditBorrower {
            return CreditBorrower(
                guid = it.guid,
                firstName = it.first_name ?: "",
                lastName = it.last_name ?: "",
                ssn = it.ssn ?: "",
                dob = parseIsoDate(it.dob ?: ""),
                authorizationState = authorizationState,
                borrowerType = borrowerType
            )
        }

        fun fromBorrowerInput(
            it: CreditLoanAppBorrowerFragment,
            borrowerType: CreditBorrowerType,
            authorizationState: BorrowerAuthorizationState?
        ): CreditBorrower {
            // Unlike fromBorrowerRecord, the guid is left empty and dob is read as MM-dd-yyyy.
            return CreditBorrower(
                guid = "",
                firstName = it.first_name ?: "",
                lastName = it.last_name ?: "",
                ssn = it.ssn ?: "",
                dob = parseUsDate(it.dob ?: ""),
                authorizationState = authorizationState,
                borrowerType = borrowerType
            )
        }
    }
}
