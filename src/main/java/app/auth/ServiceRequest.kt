/*
 * A closed set of request kinds, each carrying only the identifiers it needs, so a when over
 * ServiceRequest can cover every case without an else branch.
 */
package app.auth

sealed class ServiceRequest {

    data class SACRequest(val sacCode: String?) : ServiceRequest() {
        override fun toString(): String {
            return "SACRequest(sacCode=$sacCode)"
        }
    }

    /**
     * This nested type is separate from the top-level app.auth.EmailTokenRequest and has no
     * payload converter of its own.
     */
    data class EmailTokenRequest(val emailToken: String) : ServiceRequest()

    data class CustomFormRequest(
        val customFormRequestGuid: String?,
        val loanGuid: String?
    ) : ServiceRequest()

    data class DisclosureRequest(
        val loanGuid: String?,
        val packageGuid: String?,
        val assignmentGuid: String?
    ) : ServiceRequest()

}
