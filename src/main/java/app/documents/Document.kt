/*
 * Models a captured document tied to a loan, a loan application, a contact and a loan document
 * folder, and moves it between a database row (Cursor in, ContentValues out), a Bundle and Intent
 * extras using matching column names and "doc_" keys. Reading from a cursor or bundle goes through
 * the same property setters as normal assignment, so names are sanitized and an empty timestamp is
 * replaced by the current one. The companion builds new documents from a LoanDocFolder, copying
 * its ids and making the name unique within the folder, and restores saved documents from a
 * Bundle.
 */
package app.documents

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.loan2.LoanDocFolder
import app.util.EnumLookup.findTypeByCode
import app.util.recordException

class Document : BaseModel {
    /**
     * -1 marks a document with no database row yet; hasDocId and toContentValues test for it.
     */
    var docId: Long = -1
    var timestamp: String? = currentTimestamp()
        set(value) {
            // A null or empty value, as the cursor and bundle constructors pass when the column or
            // key is absent, is replaced by currentTimestamp(), so this setter never leaves
            // timestamp empty.
            field = if (value.isNullOrEmpty()) currentTimestamp() else value
        }
    /**
     * Empty until resetSentTimestamp stamps it; hasSentTimestamp reports whether that has happened
     * or a stored value was loaded.
     */
    private var sentTimestamp: String? = ""

    fun hasDocId(): Boolean { return docId != -1L }
    fun hasExternalPath() : Boolean = !externalPath.isNullOrEmpty()
    fun hasFolderName(): Boolean = !folderName.isNullOrEmpty()

    var name: String = ""
        set(docName) {
            // Every assignment, including those from the constructors and the factory, is passed
            // through sanitizeName.
            field = sanitizeName(docName)
        }
        get() = field
    var externalPath: String? = ""
    var loanId: String? = null
    var loanAppGuid: String? = null
    var contact: ContactId? = null

    var assignmentId: String? = null
    var loanDocFolderGuid: String? = null
    var loanDocGuid: String? = null
    var isRejected: Boolean = false
    var folderName: String? = null

    fun resetSentTimestamp() { sentTimestamp = currentTimestamp() }

    fun setContactFrom(contactParam: Contact?) {
        contact = contactParam?.contactID
    }
    fun clearContact() { setContactFrom(null) }

    fun getCleanName(): String = Regex("").replace(name, "")

    fun setNameWithExtension(name: String) {
        // The joined result still goes through the name setter and its sanitizing.
        this.name = if (getExternalFileName() != "") "$name.${getExternalFileName()}" else name
    }

    fun saveToBundle(bundle: Bundle) {
        // These keys are the ones the Bundle constructor and fromBundle read back.
        bundle.putLong("doc__id", docId)
        bundle.putString("doc_timestamp", timestamp)
        bundle.putString("doc_sent_timestamp", sentTimestamp)
        bundle.putString("doc_name", name)
        bundle.putString("doc_loan_id", loanId)
        bundle.putString("doc_loan_app_guid", loanAppGuid)
        bundle.putString("doc_contact_id", contact?.guid)
        bundle.putInt("doc_contact_type", contact?.contactType?.id ?: -1)
        bundle.putString("doc_external_path", externalPath)
        bundle.putString("doc_assignment_id", assignmentId)
        bundle.putString("doc_loan_doc_folder_guid", loanDocFolderGuid)
        bundle.putString("doc_loan_doc_guid", loanDocGuid)
        bundle.putBoolean("doc_is_rejected", isRejected)
        bundle.putString("doc_folder_name", folderName)
    }

    fun putIntoIntent(intent: Intent) {
        intent.apply {
            putExtra("doc__id", docId)
            putExtra("doc_timestamp", timestamp)
            putExtra("doc_sent_timestamp", sentTimestamp)
            putExtra("doc_name", name)
            putExtra("doc_loan_id", loanId)
            putExtra("doc_loan_app_guid", loanAppGuid)
            putExtra("doc_contact_type", contact?.contactType?.id)
            putExtra("doc_contact_id", contact?.guid)
            putExtra("doc_external_path", externalPath)
            putExtra("doc_assignment_id", assignmentId)
            putExtra("doc_loan_doc_folder_guid", loanDocFolderGuid)
            putExtra("doc_loan_doc_guid", loanDocGuid)
            putExtra("doc_is_rejected", isRejected)
            putExtra("doc_folder_name", folderName)
        }
    }

    constructor() : super()

    private fun buildContact(guid: String?, contactTypeCode: Int?): ContactId? {
        // Returns a ContactId only when the code resolves to a type and the guid is non-blank;
        // otherwise the document has no contact.
        val contactType = if (contactTypeCode != null) contactTypeCode.findTypeByCode() else null
        return if (contactType != null && guid != null && !guid.isBlank()) ContactId(contactType, guid) else null
    }

    constructor(cursor: Cursor) : this() {
        // Each getter falls back to its default if the column is missing or unreadable, so a
        // partial projection still yields a Document.
        docId = cursor.getLongOr("_id", -1)
        timestamp = cursor.getStringOr("timestamp", "")
        sentTimestamp = cursor.getStringOr("sent_timestamp", "")
        name = cursor.getStringOr("name", "")

        loanId = cursor.getStringOrNull("loan_id")
        loanAppGuid = cursor.getStringOrNull("loan_app_guid")
        contact = buildContact(cursor.getStringOrNull("contact_id"), cursor.getNullableInt("contact_type"))

        externalPath = cursor.getStringOr("external_path", "")

        assignmentId = cursor.getStringOr("assignment_id", "")
        loanDocFolderGuid = cursor.getStringOr("loan_doc_folder_guid", "")
        loanDocGuid = cursor.getStringOr("loan_doc_guid", "")
        // is_rejected is read as an integer and is true only when it equals 1.
        isRejected = (cursor.getIntOr("is_rejected", 0) == 1)
        folderName = cursor.getStringOr("folder_name", "")
    }

    constructor(bundle: Bundle) : this() {
        // A missing doc__id leaves the -1 "no row" marker.
        docId = bundle.getLong("doc__id", -1)
        timestamp = bundle.getString("doc_timestamp", "")
        sentTimestamp = bundle.getString("doc_sent_timestamp", "")
        name = bundle.getString("doc_name", "")

        loanId = bundle.getString("doc_loan_id")
        loanAppGuid = bundle.getString("doc_loan_app_guid")
        // Without a default, Bundle.getInt gives 0 for an absent key, and that 0 then goes through
        // findTypeByCode like any other code.
        contact = buildContact(bundle.getString("doc_contact_id"), bundle.getInt("doc_contact_type"))

        externalPath = bundle.getString("doc_external_path", "")

        assignmentId = bundle.getString("doc_assignment_id", "")
        loanDocFolderGuid = bundle.getString("doc_loan_doc_folder_guid", "")
        loanDocGuid = bundle.getString("doc_loan_doc_guid", "")
        isRejected = bundle.getBoolean("doc_is_rejected", false)
        folderName = bundle.getString("doc_folder_name", "")
    }

    fun sanitizeName(name: String ): String {
        val path = name.replace("/", ":", false) // Replaces all / with :
        return Regex("").replace(path, "_")
    }

    @Suppress("unused")
    fun getFormattedTimestamp(): String  = formatTimestamp(timestamp)

    @Suppress("unused")
    fun getFormattedSentTimestamp(): String? = formatTimestamp(sentTimestamp)

    fun buildFileName(extension: String?): String {
        // Known extensions match case-insensitively, so "PDF" and "file" both give pdf, but the
        // jpg branch is a case-sensitive prefix test, so "jpg2" gives jpg while "JPG" falls to the
        // name-derived branch; with timestamp "123" and extension "png" the result is
        // "FILE_123.png".
        val fileExtension = when {
            extension == null -> name.split(*charArrayOf()).lastOrNull()
            (extension.equals("pdf", ignoreCase = true) || extension.equals("file", ignoreCase = true)) -> "pdf"
            extension.equals("png", ignoreCase = true) -> "png"
            extension.equals("jpeg", ignoreCase = true) -> "jpeg"
            extension.startsWith("jpg", ignoreCase = false) -> "jpg"
            else -> name.split(*charArrayOf()).lastOrNull()
        }
        return "FILE_$timestamp.$fileExtension"
    }

    @Suppress("unused")
    fun getAgeMillis(): Long {
        return try {
            // timestamp is read as epoch milliseconds, so "1000" with a clock of 5000 returns
            // 4000, and a null timestamp counts as 0.
            val docDate = timestamp?.toLong() ?: 0
            System.currentTimeMillis() - docDate
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            recordException(e)
            -1
        }
    }

    @Suppress("unused")
    fun getExternalFileName(): String? {
        return externalPath?.split(*charArrayOf())?.lastOrNull()
    }

    @Suppress("unused")
    fun hasAssignmentId(): Boolean { return !assignmentId.isNullOrBlank() }
    fun hasSentTimestamp(): Boolean { return !sentTimestamp.isNullOrEmpty() }

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        // An unsaved document (docId -1) writes no _id column at all.
        if (hasDocId()) values.put("_id", docId)
        values.put("timestamp", timestamp)
        values.put("sent_timestamp", sentTimestamp)
        values.put("name", name)
        values.put("loan_id", loanId)
        values.put("loan_app_guid", loanAppGuid)
        values.put("contact_id", contact?.guid)
        values.put("contact_type", contact?.contactType?.id)
        values.put("external_path", externalPath)
        values.put("assignment_id", assignmentId)
        values.put("loan_doc_folder_guid", loanDocFolderGuid)
        values.put("loan_doc_guid", loanDocGuid)
        values.put("is_rejected", isRejected)
        values.put("folder_name", folderName)
        return values
    }

    companion object DocumentFactory {
        fun create(folder: LoanDocFolder?, newDocName: String? = null, assignmentId: String? = null): Document {
            // Only a rejected folder supplies a document guid, taken from its unwrap2() result;
            // otherwise loanDocGuid stays null.
            val docGuid = if (folder != null && folder.isRejected) folder.unwrap2().guid else null
            val folderGuid = folder?.guid

            // If the document name already exists, append "_2, _3, ..." etc. until we get a unique name.
            var docName = newDocName
            // Renaming applies only to a folder that is neither rejected nor wrapped, and the
            // comparison is exact and case-sensitive against existing names with a trailing .pdf
            // removed: "Paystub" against "Paystub.pdf" and "Paystub_2" steps to _2, then to _3,
            // and stops at "Paystub_3".
            if (docName != null && folder != null && !folder.isRejected && !folder.isWrapped) {
                val newDocBaseName = docName
                var suffix = 1
                while (folder.loanDocs.find { (it.name.removeSuffix(".pdf")) == docName } != null) {
                    suffix++
                    docName = "${newDocBaseName}_${suffix}"
                }
            }

            return Document().apply {
                // A null name leaves the default name, and a null folder leaves the folder fields
                // unset and isRejected false.
                docName?.let { name = it }
                folder?.name?.let { folderName = it }
                loanDocGuid = docGuid
                loanDocFolderGuid = folderGuid
                isRejected = folder?.isRejected ?: false
                loanId = folder?.loanID?.guid
                loanAppGuid = folder?.loanAppID?.guid
                this.assignmentId = assignmentId
            }
        }
        /**
         * Only a bundle carrying doc__id, which saveToBundle always writes, is turned into a
         * Document; a null bundle or any other bundle gives null.
         */
        fun fromBundle(bundle: Bundle?): Document? =
            if (bundle?.containsKey("doc__id") == true) Document(bundle) else null
    }
}
