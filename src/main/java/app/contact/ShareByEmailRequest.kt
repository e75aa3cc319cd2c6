/*
 * Carries a request to share something by email. One shared serializer maps it to snake_case
 * request fields through toSerializedMap.
 */
package app.contact

import app.network2.mapRequestConverter

data class ShareByEmailRequest(
    private val toEmail: String,
    private val servicerGuid: String?,
    private val partnerGuid: String?,
    private val shareType: String?
    ) {

    /**
     * Absent guids or share type stay in the map as null values instead of being left out.
     */
    fun toSerializedMap(): Map<String,Any?> {
        return mapOf(
            "to_email" to toEmail,
            "servicer_guid" to servicerGuid,
            "partner_guid" to partnerGuid,
            "share_type" to shareType
        )
    }

    companion object {
        private val SERIALIZER = mapRequestConverter(ShareByEmailRequest::toSerializedMap)
        fun getSerializer() = SERIALIZER
    }
}
