/*
 * Builds a mutable first and last name pair from either of two generated borrower fragment types,
 * with one factory per type in the companion object.
 */
package app.loading

import app.loan.graphql.AUSLoanBorrowerFragment
import app.loan.graphql.AUSLoanAppBorrowerFragment as AusLoanBorrowerFragment

// Borrower name pair; missing names become empty strings.
data class AUSBorrower(
    var firstName: String,
    var lastName: String,
) {

    /**
     * The named companion lets callers reach the factories as AUSBorrower.fromNameSource(...) or
     * through AusBorrowerFactory.
     */
    companion object AusBorrowerFactory {
        fun fromNameSource(source: AUSLoanBorrowerFragment): AUSBorrower {
            return AUSBorrower(
                firstName = source.first_name.orEmpty(),
                lastName = source.last_name.orEmpty(),
            )
        }

        /**
         * Takes the aliased fragment type; the field mapping matches fromNameSource exactly.
         */
        fun fromNameRecord(record: AusLoanBorrowerFragment): AUSBorrower {
            return AUSBorrower(
                firstName = record.first_name.orEmpty(),
                lastName = record.last_name.orEmpty(),
            )
        }
    }
}
