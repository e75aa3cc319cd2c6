/*
 * Lists the states the services code can report as one sealed hierarchy. Singleton objects stand
 * for progress and outcome steps, and data classes carry a lock period, a missing-fields flag, or
 * error text. LabeledError and its two subclasses are the only Parcelable variants. Each writes
 * label and then error, and reads them back in that same order, so a state can cross a Parcel
 * intact. Each Parcelable type has its own CREATOR, so unparceling rebuilds the exact subclass
 * rather than the base type.
 */
package com.ralmetia.pricing.controllers

import android.os.Parcel
import android.os.Parcelable

sealed class ServicesState {
    object Idle : ServicesState()
    object Loading : ServicesState()
    object NotApplicable : ServicesState()
    object Completed : ServicesState()
    object Cancelled : ServicesState()
    object AnswersAccepted : ServicesState()
    object ProductDetailsLoaded : ServicesState()
    object BorrowerInfoRequired : ServicesState()
    data class RateLockSuccess(val lockPeriod: Int) : ServicesState()
    /**
     * The class is open, and both properties are open, so subclasses can override them while still
     * passing the same values to this constructor.
     */
    open class LabeledError(open val label: String?, open val error: String?) :
        ServicesState(), Parcelable {
        class LabeledErrorCreator : Parcelable.Creator<LabeledError> {
            /**
             * Reads in the order writeToParcel writes. Null strings survive the round trip because
             * writeString and readString accept null.
             */
            override fun createFromParcel(parcel: Parcel): LabeledError {
                return LabeledError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Returns an array of i null slots, which the Parcelable contract asks for.
             */
            override fun newArray(i: Int): Array<LabeledError?> {
                return arrayOfNulls(i)
            }

        }

        override fun describeContents(): Int {
            // Zero means the parcel holds no file descriptors.
            return 0
        }

        override fun writeToParcel(dest: Parcel, i: Int) {
            dest.writeString(label)
            dest.writeString(error)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LabeledError> = LabeledErrorCreator()
        }

    }

    /**
     * PricingViewModel posts this for each failure it reports, and error is never null.
     */
    data class GenericPricingError(val error: String) : ServicesState()
    data class OBUnknownError(val label: String, val error: String) : ServicesState()
    data class ComplianceError(val label: String?, val error: String?) : ServicesState()

    /**
     * As a data class, equality and copy use only these overridden label and error values.
     */
    data class InvalidProductRateLockError(
        override val label: String?,
        override val error: String?
    ) : LabeledError(label, error) {

        /**
         * Needed so that unparceling yields this subclass and not a plain LabeledError.
         */
        class InvalidProductRateLockErrorCreator : Parcelable.Creator<InvalidProductRateLockError> {
            override fun createFromParcel(parcel: Parcel): InvalidProductRateLockError {
                return InvalidProductRateLockError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<InvalidProductRateLockError?> {
                return arrayOfNulls(i)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, i: Int) {
            dest.writeString(label)
            dest.writeString(error)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidProductRateLockError> = InvalidProductRateLockErrorCreator()
        }
    }

    /**
     * Has the same layout and parceling as InvalidProductRateLockError and differs from it only by
     * type.
     */
    data class ExpiredSearchRateLockError(
        override val label: String?,
        override val error: String?
    ) : LabeledError(label, error) {

        class ExpiredSearchRateLockErrorCreator : Parcelable.Creator<ExpiredSearchRateLockError> {
            override fun createFromParcel(parcel: Parcel): ExpiredSearchRateLockError {
                return ExpiredSearchRateLockError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<ExpiredSearchRateLockError?> {
                return arrayOfNulls(i)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, i: Int) {
            dest.writeString(label)
            dest.writeString(error)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExpiredSearchRateLockError> = ExpiredSearchRateLockErrorCreator()
        }
    }

    /**
     * The single flag records whether fields from the LOS are missing.
     */
    data class RequiresMoreInfo(val missingLOSFields: Boolean) : ServicesState()
}
