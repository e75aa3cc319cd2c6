/*
 * Describes a contact linked to a loan, with ids for the contact and its model, a name, a
 * subtitle, an image URL and an email.
 */
package app.loan2

class LoanRelatedContact(
    private val id: String? = null,
    private val guid: String? = null,

    val modelId: String? = null,
    val modelGuid: String? = null,

    val fullName: String? = null,
    var subtitle: String? = null,
    private var profileImgUrl: String? = null,
    private var email: String? = null,
) {

    /**
     * Two contacts are equal when their ids match, even when both ids are null. Any other object
     * is never equal, because Any.equals checks identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is LoanRelatedContact) {
            other.id == this.id
        } else super.equals(other)
    }

    // By id alone, as equals compares.
    override fun hashCode(): Int = id?.hashCode() ?: 0

    override fun toString(): String {
        return "LoanRelatedContact(id=$id, guid=$guid, modelId=$modelId, modelGuid=$modelGuid, fullName=$fullName, subtitle=$subtitle, profileImgUrl=$profileImgUrl, email=$email)"
    }
}
