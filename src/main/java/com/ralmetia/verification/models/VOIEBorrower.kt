/*
 * Holds a borrower's name and phone as a parcelable value and builds it from four source types
 * through companion function references. The public person and applicant converters turn null
 * names into empty strings and leave guid at its default. The private contact and profile
 * converters copy the names as given and also keep a guid. fullName joins both names and trims the
 * result, so a missing part leaves no stray space.
 */
package com.ralmetia.verification.models

import android.os.Parcelable
import app.contact.AppUserContact
import app.loan.graphql.VOIELoanAppBorrowerFragment
import app.loan.graphql.VOIELoanBorrowerFragment as VoieLoanBorrowerFragment
import kotlinx.parcelize.Parcelize
import app.loan2.LoanBorrower

@Parcelize
data class VOIEBorrower(
    val firstName: String,
    val lastName: String,
    val phone: String,
    private val guid: String = "",
) : Parcelable {

    /**
     * For example, firstName "Ann" and lastName "" give "Ann " before trim and "Ann" after.
     */
    val fullName: String
        get() = "$firstName $lastName".trim()

    companion object {

        val personConverter: (VoieLoanBorrowerFragment) -> VOIEBorrower = ::fromPerson
        val applicantConverter: (VOIELoanAppBorrowerFragment) -> VOIEBorrower = ::fromApplicant

        private val fromContactConverter: (AppUserContact) -> VOIEBorrower = ::fromContact
        private val fromProfileConverter: (LoanBorrower) -> VOIEBorrower = ::fromProfile

        // Contacts supply their phone as the phone number.
        private fun fromContact(it: AppUserContact): VOIEBorrower {
            return VOIEBorrower(
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.phone,
                guid = it.contactID.guid,
            )
        }

        private fun fromProfile(it: LoanBorrower): VOIEBorrower {
            return VOIEBorrower(
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.formattedPhone,
                guid = it.loanBorrowerGuid,
            )
        }

        private fun fromPerson(it: VoieLoanBorrowerFragment): VOIEBorrower {
            return VOIEBorrower(
                firstName = it.first_name.orEmpty(),
                lastName = it.last_name.orEmpty(),
                phone = it.cell_phone ?: it.home_phone ?: it.work_phone.orEmpty(),
            )
        }

        private fun fromApplicant(it: VOIELoanAppBorrowerFragment): VOIEBorrower {
            return VOIEBorrower(
                firstName = it.firstName.orEmpty(),
                lastName = it.lastName.orEmpty(),
                phone = it.cellPhone ?: it.homePhone ?: it.workPhone.orEmpty(),
            )
        }
    }
}
