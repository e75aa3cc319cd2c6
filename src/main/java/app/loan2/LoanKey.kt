/*
 * Identifies a loan by its type and guid, keeps a separate id for display, and can be passed
 * between Android components as a Parcelable. The parcel constructor reads the fields in the same
 * order that writeToParcel writes them: type id, guid, then display guid.
 */
package app.loan2

import android.os.Parcel
import android.os.Parcelable
import app.loans3.LoanType
import app.util.EnumLookup.findCategoryByCodeOrDefault

class LoanKey(
    val loanType: LoanType,
    val guid: String = "",
    displayId: String? = guid,
) : Parcelable {

    // Falls back to the guid when no usable display id is given
    val displayGuid = if (!displayId.isNullOrBlank()) displayId else guid

    /**
     * The type code is mapped back through findCategoryByCodeOrDefault with LoanType.LOAN as the
     * default. A null guid becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().findCategoryByCodeOrDefault(LoanType.LOAN),
        parcel.readString() ?: "",
        parcel.readString(),
    )

    /**
     * A guid that is blank or only whitespace counts as absent, as in the LoanKey(type) that
     * findOrEmpty returns.
     */
    fun hasGuid() = guid.isNotBlank()

    override fun describeContents(): Int = 0

    /**
     * displayGuid is left out here, so keys with the same type and guid are equal whatever they
     * display. hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean = if (other is LoanKey) {
        other.guid == guid && other.loanType == loanType

    } else false

    override fun hashCode(): Int {
        var result = loanType.hashCode()
        result = 31 * result + guid.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(loanType.id)
        parcel.writeString(guid)
        // Writing displayGuid rather than the raw display id means a blank display id comes back
        // as the guid after a round trip.
        parcel.writeString(displayGuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanKey> = object : Parcelable.Creator<LoanKey> {
            override fun createFromParcel(parcel: Parcel): LoanKey = LoanKey(parcel)

            override fun newArray(size: Int): Array<LoanKey?> = arrayOfNulls(size)
        }
    }
}

/** The name the loan repositories use for a [LoanKey]: a loan's type and guid. */
typealias Identifier = LoanKey
