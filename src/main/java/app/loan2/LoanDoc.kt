/*
 * Models one loan document and moves it between JSON responses, GraphQL fragments, Android
 * parcels, plain maps and single-document folder summaries. The companion's mapper values are the
 * public ways in: jsonObjectMapper and jsonMapper build from JSON, recordMapper builds from a
 * LoanDocFragment, and summaryMapper goes from JSON straight to a LoanDocFolder. The parcel
 * constructor and writeToParcel must keep the same field order, since each reads or writes values
 * by position.
 */
package app.loan2

import android.os.Parcel
import android.os.Parcelable
import app.loans3.LoanType
import app.network2.JsonBodyUtils
import app.util.DateFormats
import app.util.DateParser
import app.util.getBoolean
import app.util.getStringOrNull
import app.util.getStringOrEmpty
import app.util.isTruthy
import app.util.StringHelpers.normalizeCapitalization
import app.loan.graphql.LoanDocFragment
import java.util.Date
import org.json.JSONObject

data class LoanDoc(
    val id: String = "",
    val name: String = "",
    private val doc_type: String = "",
    var image_url: String? = null,
    val title: String = "",
    val guid: String = "",
    val status: AssignmentStatus = AssignmentStatus.UNDEFINED,
    val notes: String = "",
    private val borrower_completed_at: Date? = null,
    val can_view: Boolean = false,
    var loanID: LoanKey? = null,
    var loanAppID: LoanKey? = null,
    private var folderGuid: String? = null
) : Parcelable {
    val isComplete: Boolean
        get() = status == AssignmentStatus.COMPLETE

    /**
     * Reads values in exactly the order writeToParcel writes them. Both LoanKeys are always
     * rebuilt, falling back to LoanType.LOAN or LOAN_APP and an empty guid, so a document written
     * with a null loanID comes back with a non-null key.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        AssignmentStatus.parse(parcel.readString()) ?: AssignmentStatus.UNDEFINED,
        parcel.readString() ?: "",
        DateParser.parseDate(parcel.readString()),
        parcel.readInt() == 1,
        LoanKey(
            LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN,
            parcel.readString() ?: "",
            parcel.readString()
        ),
        LoanKey(
            LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN_APP,
            parcel.readString() ?: "",
            parcel.readString()
        ),
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(doc_type)
        parcel.writeString(image_url)
        parcel.writeString(title)
        parcel.writeString(guid)
        parcel.writeString(status.key)
        parcel.writeString(notes)
        // The date travels as a formatted string and is parsed back by DateParser.parseDate in the
        // parcel constructor.
        parcel.writeString(borrower_completed_at?.let { DateFormats.formatWithFallbackParsers(it) })
        // Stored as 1 or 0 because the reader treats only 1 as true.
        parcel.writeInt(if (can_view) 1 else 0)
        // Each key takes three slots (type key, guid and display guid), matching the three reads
        // per LoanKey in the parcel constructor.
        parcel.writeString(loanID?.loanType?.key)
        parcel.writeString(loanID?.guid)
        parcel.writeString(loanID?.displayGuid)
        parcel.writeString(loanAppID?.loanType?.key)
        parcel.writeString(loanAppID?.guid)
        parcel.writeString(loanAppID?.displayGuid)
        parcel.writeString(folderGuid)
    }

    /**
     * Keys mirror the JSON names read by fromJson, with two differences: status uses the
     * lowercased enum name rather than status.key, and borrower_completed_at stays a Date object
     * instead of a string.
     */
    fun toMap() = mapOf(
        "id" to id,
        "name" to name,
        "doc_type" to doc_type,
        "image_url" to image_url,
        "title" to title,
        "guid" to guid,
        "status" to status.name.lowercase(),
        "notes" to notes,
        "borrower_completed_at" to borrower_completed_at,
        "can_view" to can_view,
        "loanID_type" to loanID?.loanType?.key,
        "loanID_id" to loanID?.displayGuid,
        "loanID_guid" to loanID?.guid,
        "loanAppID_type" to loanAppID?.loanType?.key,
        "loanAppID_id" to loanAppID?.displayGuid,
        "loanAppID_guid" to loanAppID?.guid,
        "folder_guid" to folderGuid
    )

    /**
     * Wraps this single document in a LoanDocFolder marked isWrapped. The folder guid falls back
     * to the document's own guid when folderGuid is null.
     */
    fun toSummary() = LoanDocFolder(
        id = id,
        guid = folderGuid ?: guid,
        loanDocs = listOf(this),
        name = name,
        status = status,
        status_string = status.key.normalizeCapitalization(),
        isWrapped = true,
        loanID = loanID,
        loanAppID = loanAppID
    )

    companion object CREATOR : Parcelable.Creator<LoanDoc> {
        override fun createFromParcel(parcel: Parcel) = LoanDoc(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LoanDoc>(size)

        // A missing status or an unknown loan type falls back to UNDEFINED, LOAN or LOAN_APP, so
        // both LoanKeys are always present. Only the display ids and folder_guid are read with
        // getStringOrNull.
        private fun fromJson(it: JSONObject) = LoanDoc(
            id = it.getStringOrEmpty("id"),
            name = it.getStringOrEmpty("name"),
            doc_type = it.getStringOrEmpty("doc_type"),
            image_url = it.getStringOrEmpty("image_url"),
            title = it.getStringOrEmpty("title"),
            guid = it.getStringOrEmpty("guid"),
            status = AssignmentStatus.parse(it.getStringOrEmpty("status")) ?: AssignmentStatus.UNDEFINED,
            notes = it.getStringOrEmpty("notes"),
            borrower_completed_at = DateParser.parseDate(it.getStringOrEmpty("borrower_completed_at")),
            can_view = it.getBoolean("can_view", false),
            loanID = LoanKey(
                LoanType.fromKey(it.getStringOrEmpty("loanID_type")) ?: LoanType.LOAN,
                it.getStringOrEmpty("loanID_guid"),
                it.getStringOrNull("loanID_id")
            ),
            loanAppID = LoanKey(
                LoanType.fromKey(it.getStringOrEmpty("loanAppID_type")) ?: LoanType.LOAN_APP,
                it.getStringOrEmpty("loanAppID_guid"),
                it.getStringOrNull("loanAppID_id")
            ),
            folderGuid = it.getStringOrNull("folder_guid")
        )

        private fun toSummary(it: JSONObject) = jsonObjectMapper(it).toSummary()

        // Fragments carry fewer fields, so doc_type and title stay empty and loanID, loanAppID and
        // folderGuid stay null. toSummary then uses the document guid as the folder guid.
        private fun fromRecord(it: LoanDocFragment) = LoanDoc(
            id = it.id,
            name = it.name ?: "",
            status = AssignmentStatus.parse(it.status) ?: AssignmentStatus.UNDEFINED,
            image_url = it.imageUrl,
            notes = it.notes ?: "",
            guid = it.guid,
            borrower_completed_at = it.borrowerCompletedAt,
            can_view = it.canView.isTruthy()
        )

        val jsonObjectMapper: (JSONObject) -> LoanDoc = { fromJson(it) }
        val summaryMapper: (JSONObject) -> LoanDocFolder = { toSummary(it) }
        val recordMapper: (LoanDocFragment) -> LoanDoc = { fromRecord(it) }
        val jsonMapper = JsonBodyUtils.jsonResponseConverter<LoanDoc?>(jsonObjectMapper)
    }
}
