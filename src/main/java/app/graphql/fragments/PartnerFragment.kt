/*
 * Holds a partner's profile, contact, address and notification settings as an immutable value. It
 * has generated equality and copy, and two nested types for the activation code and the servicer
 * profile.
 */
package app.graphql.fragments

/**
 * Only id, guid and can_be_edited_by_other_personas are non-null; every other field, including
 * both nested objects, may be null.
 */
data class PartnerFragment(
        val id: String,
        val guid: String,
        val title: String?,
        val name: String?,
        val last_name: String?,
        val phone: String?,
        val unformatted_phone: String?,
        val unformatted_office_phone: String?,
        val partner_can_cobrand: Boolean?,
        val servicer_activation_code: Servicer_activation_code?,
        val formatted_address: String?,
        val email: String?,
        val website: String?,
        val bio: String?,
        val license: String?,
        val profile_file_name: String?,
        val street1: String?,
        val street2: String?,
        val city: String?,
        val state: String?,
        val profile_img_url: String?,
        val header_img_url: String?,
        val company_name: String?,
        val zip: String?,
        val primary_contact: Boolean?,
        val send_install_notifications: Boolean?,
        val email_milestone_progress: Boolean?,
        val push_milestone_progress: Boolean?,
        val push_document_upload_notification: Boolean?,
        val enrollment_status: String?,
        val can_be_edited_by_other_personas: Boolean,
        val servicer_profile: Servicer_profile?,
        val invite_pending: Boolean?
){
    /**
     * Here id is always present, while short_url may be absent.
     */
    data class Servicer_activation_code(
            val short_url: String?,
            val id: String
    )
    /**
     * id and guid are non-null, while effective_company_name may be null.
     */
    data class Servicer_profile(
            val id: String,
            val guid: String,
            val effective_company_name: String?
    )
}
