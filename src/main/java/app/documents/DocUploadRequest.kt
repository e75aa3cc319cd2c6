/*
 * Holds the fields of a document upload request and turns them into JSON: `fields` maps each JSON
 * key to a constructor value, and both `toJson` and the shared `serializer` build their output
 * from that same map. Keys are therefore spelled in one place only.
 */
package app.documents

import app.contacts.model.ContactId
import app.common.parsing.JsonParser
import app.network2.JsonBodyUtils

data class DocUploadRequest(
    val deviceId: String,
    val docName: String,
    val createdAt: String,
    val loanGuid: String?,
    val loanAppGuid: String?,
    val contactID: ContactId?,
    val token: String,
    val loanDocFolderGuid: String?,
    val loanDocGuid: String?,
    val recipient: String = "loanOfficer",
    val multipart: Boolean = true,
) {
    /**
     * Built once, when the object is created. The contact guid and contact type both come from the
     * optional `contactID`, so both are null when it is absent.
     */
    private val fields: Map<String?, Any?> = mapOf(
        "deviceID" to deviceId,
        "name" to docName,
        "created" to createdAt,
        "recipient" to recipient,
        "loan_guid" to loanGuid,
        "loan_app_guid" to loanAppGuid,
        "contact_guid" to contactID?.guid,
        "contact_type" to contactID?.contactType?.key,
        "token" to token,
        "loan_doc_folder_guid" to loanDocFolderGuid,
        "loan_doc_guid" to loanDocGuid,
        "multipart" to multipart,
    )

    fun toJson(): String = JsonBodyUtils.mapToJsonString(fields)

    companion object {
        // The converter gets `fields` from each request, so it uses the same keys and values as
        // `toJson`.
        val serializer: JsonParser = JsonBodyUtils.mapRequestConverter<DocUploadRequest> { it.fields }
    }
}
