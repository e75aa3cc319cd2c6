/*
 * Carries an optional loan-app key and loan key together across Android parcels. Each key is
 * written as a nested Parcelable and read back in the same order through the CREATOR field, which
 * points at PairCreator.
 */
package app.loan2

import android.os.Parcel
import android.os.Parcelable
import app.util.readParcelableCompat

data class VOARefreshPair(val loanAppId: LoanKey? = null, val loanId: LoanKey? = null) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VOARefreshPair> = PairCreator
	}

	/**
	 * Reads follow the write order, loan-app key first; a key written as null reads back as null.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readParcelableCompat(LoanKey::class.java.classLoader, LoanKey::class.java),
			parcel.readParcelableCompat(LoanKey::class.java.classLoader, LoanKey::class.java)
	)

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(loanAppId, flags)
		parcel.writeParcelable(loanId, flags)
	}

	object PairCreator : Parcelable.Creator<VOARefreshPair> {
		override fun createFromParcel(parcel: Parcel): VOARefreshPair {
			return VOARefreshPair(parcel)
		}

		override fun newArray(size: Int): Array<VOARefreshPair?> {
			return arrayOfNulls(size)
		}
	}
}

/** The name the callers use for [VOARefreshPair]. */
typealias VoaRefreshPair = VOARefreshPair
