/*
 * Maps a `VoieReportFragment` into a report id plus a list of employers, and parcels it by hand.
 * The parcel layout is the id, then the employer count, then each employer in list order;
 * `createFromParcel` reads it back in that same sequence.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import app.loan.graphql.VoieReportFragment

/**
 * Domain/DTO for `VoieReportFragment`
 */
data class VOIEReport(
    val reportId: String,
    val employers: List<VOIEEmployer>,
) : Parcelable {

    companion object {
        /**
         * Each employer fragment goes through `VOIEEmployer.employerConverter`, and the list order
         * is kept.
         */
        private fun fromDto(report: VoieReportFragment) =
            VOIEReport(
                reportId = report.reportId,
                employers = report.employers
                    .map {
                        VOIEEmployer.employerConverter.invoke(it.voieEmployerFragment)
                    },
            )

        val mapper: (VoieReportFragment) -> VOIEReport =
            { fromDto(it) }

        @JvmField
        val CREATOR: Parcelable.Creator<VOIEReport> = Creator

        object Creator : Parcelable.Creator<VOIEReport> {
            override fun createFromParcel(parcel: Parcel): VOIEReport {
                // `!!` throws if a null string is read. `reportId` is non-null, so `writeToParcel`
                // never writes null here.
                val reportId = parcel.readString()!!
                // The count written by `writeToParcel` sizes the list and sets how many employers
                // are read. For example, a count of 2 means exactly two employer records follow.
                val employerListSize = parcel.readInt()
                val employers = ArrayList<VOIEEmployer>(employerListSize)
                repeat(employerListSize) {
                    // Each employer is read with the parcelize-generated creator, so it has to
                    // match the format that `VOIEEmployer.writeToParcel` produces.
                    employers.add(kotlinx.parcelize.parcelableCreator<VOIEEmployer>().createFromParcel(parcel))
                }
                return VOIEReport(reportId, employers)
            }

            override fun newArray(size: Int) = arrayOfNulls<VOIEReport>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reportId)
        dest.writeInt(employers.size)
        employers.forEach { it.writeToParcel(dest, flags) }
    }
}
