/*
 * Models a folder of requested loan documents that comes from JSON through the companion mapper,
 * travels between Android components as a Parcelable, and is exported as a key map. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them, with each LoanKey
 * stored as three strings. A wrapped folder stands for its first doc: completion comes from that
 * doc, rejection from the folder's own status, and unwrap2 hands the doc out.
 */
package app.loan2

import android.os.Parcel
import android.os.Parcelable
import app.loans3.LoanType
import app.util.formatWithFallbackParsers
import app.util.getBoolean
import app.util.getDate
import app.util.getInt
import app.util.getMappedList
import app.util.getString2
import app.util.getStringOrEmpty
import app.util.parseDate
import org.json.JSONObject
import java.util.Date

/**
 * Represents a single folder of requested loan documents.
 */
data class LoanDocFolder(
		val id: String = "",
		val borrower_complete_count: Int = 0,
		val borrower_marked_completed_at: Date? = null,
		val guid: String = "",
		val loanDocs: List<LoanDoc> = listOf(),
		val name: String = "",
		val status: AssignmentStatus = AssignmentStatus.UNDEFINED,
		val status_string: String = "",
		val status_message: String = "",
		val isWrapped: Boolean = false,
		var loanID:LoanKey? = null,
		var loanAppID:LoanKey? = null
) : Parcelable {

	/**
	 * A key written as null reads back as three null strings, yet this still builds a LoanKey with
	 * type LOAN (or LOAN_APP) and an empty guid, so a null loanID or loanAppID comes back non-null
	 * after a parcel round trip.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString()?: "",
			parcel.readInt(),
			parseDate(parcel.readString()),
			parcel.readString()?: "",
			parcel.createTypedArrayList(LoanDoc.CREATOR) ?: listOf(),
			parcel.readString()?: "",
			AssignmentStatus.parse(parcel.readString()) ?: AssignmentStatus.UNDEFINED,
			parcel.readString()?: "",
			parcel.readString()?: "",
			(parcel.readInt() == 1),
			LoanKey(LoanType.fromKey(parcel.readString()?: "" ) ?: LoanType.LOAN,parcel.readString()?: "",parcel.readString()),
			LoanKey(LoanType.fromKey(parcel.readString()?: "" ) ?: LoanType.LOAN_APP,parcel.readString()?: "",parcel.readString())
	)

	/**
	 * A wrapped folder defers to its first doc; otherwise only the borrower's completion date
	 * counts, whatever the docs' own statuses are.
	 */
	val isComplete:Boolean get() {
		return if (isWrapped) {
			unwrap2().isComplete
		} else {
			borrower_marked_completed_at != null
		}
	}

	/**
	 * True only for an unwrapped folder holding exactly one doc whose status is INCOMPLETE; for
	 * example, two INCOMPLETE docs give false.
	 */
	val isInitialState:Boolean get() = (!isWrapped && loanDocs.size == 1 && loanDocs[0].status == AssignmentStatus.INCOMPLETE)

	/** No source carries a hidden flag for folders, so every folder is listed. */
	val isHidden: Boolean get() = false

	/** No source carries an access flag for folders, so every folder takes uploads. */
	val isAccessible: Boolean get() = true

	/**
	 * An unwrapped folder counts as rejected exactly when it is in initial state, so a lone
	 * INCOMPLETE doc makes this true.
	 */
	val isRejected:Boolean get(){
		return if (isWrapped) { status == AssignmentStatus.REJECTED }  else { isInitialState }
	}

	/**
	 * Returns the first doc of a wrapped folder or of a folder in initial state.
	 * @throws UnsupportedOperationException not wrapped and not in initial state
	 */
	fun unwrap2():LoanDoc {
		// In initial state loanDocs has exactly one element, so the index below is in range for
		// that case.
		if (!isWrapped && !isInitialState) { throw UnsupportedOperationException("Can only call unwrap() on a LoanDocFolder that was created with wrap() or is in initial state"); }
		return loanDocs[0]
	}
	companion object CREATOR : Parcelable.Creator<LoanDocFolder> {
		/**
		 * A missing borrower_complete_count becomes -1 here, while the constructor default is 0.
		 * Unknown status strings map to UNDEFINED, and both keys are always built, with types
		 * falling back to LOAN and LOAN_APP.
		 */
		private val fromJson: (JSONObject) -> LoanDocFolder = {
			LoanDocFolder(
				it.getStringOrEmpty("id"),
				it.getInt("borrower_complete_count",-1),
				it.getDate("borrower_marked_completed_at"),
				it.getStringOrEmpty("guid"),
				it.getMappedList("loan_docs", LoanDoc.jsonObjectMapper),
				it.getStringOrEmpty("name"),
				AssignmentStatus.parse(it.getStringOrEmpty("status")) ?: AssignmentStatus.UNDEFINED,
				it.getStringOrEmpty("status_string"),
				it.getStringOrEmpty("status_message"),
				it.getBoolean("is_wrapped",false),
				LoanKey( LoanType.fromKey(it.getStringOrEmpty("loanID_type")) ?: LoanType.LOAN, it.getStringOrEmpty("loanID_guid"),it.getString2("loanID_id")),
				LoanKey( LoanType.fromKey(it.getStringOrEmpty("loanAppID_type")) ?: LoanType.LOAN_APP, it.getStringOrEmpty("loanAppID_guid"),it.getString2("loanAppID_id"))
			)
		}

		fun getFromJson() = fromJson

		override fun createFromParcel(parcel: Parcel): LoanDocFolder {
			return LoanDocFolder(parcel)
		}

		override fun newArray(size: Int): Array<LoanDocFolder?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Any field added or moved here needs the same change in the parcel constructor, which reads
	 * positionally. A null date or key part is written as a null string.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeInt(borrower_complete_count)
		dest.writeString(borrower_marked_completed_at?.formatWithFallbackParsers())
		dest.writeString(guid)
		dest.writeTypedList(loanDocs)
		dest.writeString(name)
		dest.writeString(status.key)
		dest.writeString(status_string)
		dest.writeString(status_message)
		dest.writeInt(if (isWrapped) 1 else 0)
		dest.writeString(loanID?.loanType?.key)
		dest.writeString(loanID?.guid)
		dest.writeString(loanID?.displayGuid)
		dest.writeString(loanAppID?.loanType?.key)
		dest.writeString(loanAppID?.guid)
		dest.writeString(loanAppID?.displayGuid)
	}

	/**
	 * Uses the same keys that fromJson reads, with the date as its formatted string and each doc
	 * through LoanDoc.toMap.
	 */
	fun toMap(): Map<String, Any?> = mapOf(
			"id" to id, "borrower_complete_count" to borrower_complete_count,
					"borrower_marked_completed_at" to (borrower_marked_completed_at?.formatWithFallbackParsers()),
					"guid" to guid,
					"loan_docs" to loanDocs.map { it.toMap() }, "name" to name,
					"status" to status.key,
					"status_string" to status_string,
					"status_message" to status_message,
					"is_wrapped" to isWrapped,
					"loanID_type" to loanID?.loanType?.key,
					"loanID_id" to loanID?.displayGuid,
					"loanID_guid" to loanID?.guid,
					"loanAppID_type" to loanAppID?.loanType?.key,
					"loanAppID_id" to loanAppID?.displayGuid,
					"loanAppID_guid" to loanAppID?.guid
	)
}
