/*
 * Wraps a request; the ids default to its guid, loanGuid and ownerGuid (as contactGuid).
 */
package app.form

data class CustomFormRequestEntity(
    val customFormRequest: CustomFormRequest,
    val guid: String = customFormRequest.guid,
    val loanGuid: String? = customFormRequest.loanGuid,
    val contactGuid: String? = customFormRequest.ownerGuid
)
