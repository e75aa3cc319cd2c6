/*
 * Copies an employer fragment's confidence, nullable name and gross monthly income into a
 * parcelable value, exposed as employerConverter.
 */
package com.ralmetia.verification.models

import android.os.Parcelable
import app.loan.graphql.EmployerFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class VOIEEmployer(
    val confidence: Int,
    val employerName: String?,
    val grossMonthlyIncome: Double,
) : Parcelable {

    companion object {

        val employerConverter: (EmployerFragment) -> VOIEEmployer = ::fromEmployer
        private fun fromEmployer(it: EmployerFragment): VOIEEmployer {
            return VOIEEmployer(
                confidence = it.confidence,
                employerName = it.employerName,
                grossMonthlyIncome = it.grossMonthlyIncome,
            )
        }
    }
}
