/*
 * Holds the eleven nullable values that prefill the VOIE order form. Instances are built from the
 * GraphQL fragment through `mapper` and passed between Android components as a `Parcelable`. The
 * parcel format is positional: `writeToParcel` writes the strings in one fixed order, and
 * `Creator` reads them back in that same order into the constructor.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import app.loan.graphql.VOIEOrderFormDataFragment

/**
 * The values used to initialize the VOIE order form
 */
data class VOIEOrderFormData(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val ssn: String?,
    val dob: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
) : Parcelable {

    companion object {
        /**
         * Copies each fragment field one to one into the field of the same name, with no checks,
         * so nulls pass straight through.
         */
        private fun fromDto(it: VOIEOrderFormDataFragment) =
            VOIEOrderFormData(
                email = it.email,
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.phone,
                ssn = it.ssn,
                dob = it.dob,
                street1 = it.street1,
                street2 = it.street2,
                city = it.city,
                state = it.state,
                zip = it.zip,
            )

        /**
         * Exposes the private `fromDto` as a function value, so callers can pass it where a
         * converter is expected, for example to `map`.
         */
        val mapper: (VOIEOrderFormDataFragment) -> VOIEOrderFormData =
            { fromDto(it) }

        @JvmField
        val CREATOR: Parcelable.Creator<VOIEOrderFormData> = Creator

        object Creator : Parcelable.Creator<VOIEOrderFormData> {
            /**
             * Eleven `readString` calls fill the constructor by position, email first and zip
             * last. A null that was written comes back as null.
             */
            override fun createFromParcel(parcel: Parcel) =
                VOIEOrderFormData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )

            override fun newArray(size: Int) = arrayOfNulls<VOIEOrderFormData>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes email through zip in constructor order. Changing the order here without also changing
     * `createFromParcel` would load values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeString(ssn)
        dest.writeString(dob)
        dest.writeString(street1)
        dest.writeString(street2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
    }
}
